/*
 * ASM class visitor that makes a class written against one energy API also implement the
 * counterpart interfaces, and emits bridge methods for them. visit inspects the declared
 * interfaces, appends each missing counterpart, sets the matching flag and records the class name.
 * visitEnd, which ASM calls after visit and all members, uses those flags to append generated
 * fields and methods. Each generated method calls the class's own old-style method on className
 * and converts between int, double, Direction and ForgeDirection.
 */
package obvelor.api_compat;

import static org.objectweb.asm.Opcodes.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class EnergyInterfaceClassAdapter extends ClassVisitor {
    /**
     * Set in visit and read in visitEnd. A flag is set only when the counterpart interface was
     * absent, so a class already implementing both gets no duplicate bridges.
     */
    boolean isSource, isSink, isConductor, isStorage;
    /**
     * Internal name of the visited class, used as owner of every generated self-call and field
     * access.
     */
    String className;

    public static final String IS_ADDED_TO_ENERGY_NET_FIELD_NAME = "IC2_Classic_API_Compat_isAddedToEnergyNet";
    public static final String EXCESS_ENERGY_FIELD_NAME = "IC2_Classic_API_Compat_excessEnergy";

    public EnergyInterfaceClassAdapter(ClassVisitor parent) {

        super(Opcodes.ASM5, parent);
    }

    @Override
    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
        // Copies into a mutable list because Arrays.asList and emptyList cannot grow; a null array
        // (no interfaces) becomes an empty list.
        List<String> intfList = new ArrayList<>(interfaces == null ? Collections.emptyList() : Arrays.asList(interfaces));
        if (intfList.contains("ic2/api/energy/tile/IEnergySource") && !intfList.contains("obvelor/api/energy/tile/IEnergySource")) {
            isSource = true;
            intfList.add("obvelor/api/energy/tile/IEnergySource");
        }
        if (intfList.contains("ic2/api/energy/tile/IEnergySink") && !intfList.contains("obvelor/api/energy/tile/IEnergySink")) {
            isSink = true;
            intfList.add("obvelor/api/energy/tile/IEnergySink");
        }
        // Storage goes the other way: a class on the obvelor interface gains the ic2 one.
        if (intfList.contains("obvelor/api/IEnergyStorage") && !intfList.contains("ic2/api/tile/IEnergyStorage")) {
            isStorage = true;
            intfList.add("ic2/api/tile/IEnergyStorage");
        }
        if (intfList.contains("ic2/api/energy/tile/IEnergyConductor") && !intfList.contains("obvelor/api/energy/tile/IEnergyConductor")) {
            isConductor = true;
            intfList.add("obvelor/api/energy/tile/IEnergyConductor");
        }
        this.className = name;
        super.visit(version, access, name, signature, superName, intfList.toArray(new String[intfList.size()]));
    }

    @Override
    public void visitEnd() {
        if (isSource) {
            generateSourceAdapters();
        }
        if (isSink) {
            generateSinkAdapters();
        }
        if (isConductor) {
            generateConductorAdapters();
        }

        // Conductors both emit and accept, so they get both direction-translating overloads; every
        // source, sink or conductor gets the isAddedToEnergyNet field and getter.
        if (isSource || isConductor) {
            generateEmitterAdapters();
        }
        if (isSink || isConductor) {
            generateAcceptorAdapters();
        }
        if (isSource || isSink || isConductor) {
            generateEnergyTileAdapters();
        }
        if (isStorage) {
            generateStorageAdapters();
        }
        super.visitEnd();
    }

    public void generateConductorAdapters() {
        generateIntGetterAdapter("getInsulationEnergyAbsorption");
        generateIntGetterAdapter("getInsulationBreakdownEnergy");
        generateIntGetterAdapter("getConductorBreakdownEnergy");
    }

    /**
     * Emits a public int getter that calls the same-named double getter and rounds up, e.g. 2.1
     * becomes 3. Max stack 2 holds the double, and locals 1 holds this.
     */
    public void generateIntGetterAdapter(String methodName) {
        MethodVisitor mv = super.visitMethod(ACC_PUBLIC, methodName, "()I", null, null);
        mv.visitCode();
        mv.visitVarInsn(ALOAD, 0);
        mv.visitMethodInsn(INVOKEVIRTUAL, className, methodName, "()D", false);
        mv.visitMethodInsn(INVOKESTATIC, "java/lang/Math", "ceil", "(D)D", false);
        mv.visitInsn(D2I);
        mv.visitInsn(IRETURN);
        mv.visitMaxs(2, 1);
        mv.visitEnd();
    }

    public void generateStorageAdapters() {
        MethodVisitor mv = super.visitMethod(ACC_PUBLIC, "getOutputEnergyUnitsPerTick", "()D", null, null);
        mv.visitCode();
        mv.visitVarInsn(ALOAD, 0);
        mv.visitMethodInsn(INVOKEVIRTUAL, className, "getOutput", "()I", false);
        mv.visitInsn(I2D);
        mv.visitInsn(DRETURN);
        mv.visitMaxs(2, 1);
        mv.visitEnd();
    }

    public void generateEnergyTileAdapters() {
        // This public boolean is toggled by FakeModIC2's load and unload handlers through
        // reflection; the generated isAddedToEnergyNet just reads it.
        FieldVisitor fv = visitField(ACC_PUBLIC, IS_ADDED_TO_ENERGY_NET_FIELD_NAME, "Z", null, null);
        fv.visitEnd();
        MethodVisitor mv = visitMethod(ACC_PUBLIC, "isAddedToEnergyNet", "()Z", null, null);
        mv.visitCode();
        mv.visitVarInsn(ALOAD, 0);
        mv.visitFieldInsn(GETFIELD, className, IS_ADDED_TO_ENERGY_NET_FIELD_NAME, "Z");
        mv.visitInsn(IRETURN);
        mv.visitMaxs(1, 1);
        mv.visitEnd();
    }

    public void generateEmitterAdapters() {
        // Overload taking an obvelor Direction: it converts it with toForgeDirection and forwards
        // it, with the same TileEntity, to the class's own emitsEnergyTo. Max stack 3 holds this
        // and both arguments.
        MethodVisitor mv = visitMethod(ACC_PUBLIC, "emitsEnergyTo", "(Lnet/minecraft/tileentity/TileEntity;Lobvelor/api/Direction;)Z", null, null);
        mv.visitCode();
        mv.visitVarInsn(ALOAD, 0);
        mv.visitVarInsn(ALOAD, 1);
        mv.visitVarInsn(ALOAD, 2);
        mv.visitMethodInsn(INVOKEVIRTUAL, "obvelor/api/Direction", "toForgeDirection", "()Lnet/minecraftforge/common/util/ForgeDirection;", false);
        mv.visitMethodInsn(INVOKEVIRTUAL, className, "emitsEnergyTo", "(Lnet/minecraft/tileentity/TileEntity;Lnet/minecraftforge/common/util/ForgeDirection;)Z", false);
        mv.visitInsn(IRETURN);
        mv.visitMaxs(3, 3);
        mv.visitEnd();
    }

    public void generateSourceAdapters() {
        // Derives the int maximum output from the source tier via CompatUtils.tierToMaxVoltage,
        // e.g. tier 1 gives 32.
        MethodVisitor mv = visitMethod(ACC_PUBLIC, "getMaxEnergyOutput", "()I", null, null);
        mv.visitCode();
        mv.visitVarInsn(ALOAD, 0);
        mv.visitMethodInsn(INVOKEVIRTUAL, className, "getSourceTier", "()I", false);
        mv.visitMethodInsn(INVOKESTATIC, "obvelor/api_compat/CompatUtils", "tierToMaxVoltage", "(I)I", false);
        mv.visitInsn(IRETURN);
        mv.visitMaxs(1, 1);
        mv.visitEnd();
    }

    public void generateAcceptorAdapters() {
        MethodVisitor mv = visitMethod(ACC_PUBLIC, "acceptsEnergyFrom", "(Lnet/minecraft/tileentity/TileEntity;Lobvelor/api/Direction;)Z", null, null);
        mv.visitCode();
        mv.visitVarInsn(ALOAD, 0);
        mv.visitVarInsn(ALOAD, 1);
        mv.visitVarInsn(ALOAD, 2);
        mv.visitMethodInsn(INVOKEVIRTUAL, "obvelor/api/Direction", "toForgeDirection", "()Lnet/minecraftforge/common/util/ForgeDirection;", false);
        mv.visitMethodInsn(INVOKEVIRTUAL, className, "acceptsEnergyFrom", "(Lnet/minecraft/tileentity/TileEntity;Lnet/minecraftforge/common/util/ForgeDirection;)Z", false);
        mv.visitInsn(IRETURN);
        mv.visitMaxs(3, 3);
        mv.visitEnd();
    }

    public void generateSinkAdapters() {
        // D2I truncates the double demand toward zero, e.g. 12.9 becomes 12.
        MethodVisitor mv = visitMethod(ACC_PUBLIC, "demandsEnergy", "()I", null, null);
        mv.visitCode();
        mv.visitVarInsn(ALOAD, 0);
        mv.visitMethodInsn(INVOKEVIRTUAL, className, "getDemandedEnergy", "()D", false);
        mv.visitInsn(D2I);
        mv.visitInsn(IRETURN);
        mv.visitMaxs(2, 1);
        mv.visitEnd();

        // Maximum safe input comes from the sink tier, in the same way as a source's maximum
        // output.
        mv = visitMethod(ACC_PUBLIC, "getMaxSafeInput", "()I", null, null);
        mv.visitCode();
        mv.visitVarInsn(ALOAD, 0);
        mv.visitMethodInsn(INVOKEVIRTUAL, className, "getSinkTier", "()I", false);
        mv.visitMethodInsn(INVOKESTATIC, "obvelor/api_compat/CompatUtils", "tierToMaxVoltage", "(I)I", false);
        mv.visitInsn(IRETURN);
        mv.visitMaxs(1, 1);
        mv.visitEnd();

        // Per-instance buffer of energy that the double-based injectEnergy handed back, carried
        // between calls.
        FieldVisitor fv = visitField(ACC_PUBLIC, EXCESS_ENERGY_FIELD_NAME, "D", null, null);
        fv.visitEnd();
        // Bridges int-based injectEnergy to the double-based one. The int amount is widened into
        // locals 2-3, and local 4 holds the boolean result. Only when the buffer is below the
        // amount is the amount added and true returned. Either way, the whole buffer is passed as
        // the first double and the amount as the second, and the returned leftover replaces the
        // buffer. E.g. buffer 0, amount 32: the buffer becomes 32 and true is returned; if 5 comes
        // back, the next 32 makes 37; a buffer of 40 against 32 returns false but still resends
        // 40.
        mv = visitMethod(ACC_PUBLIC, "injectEnergy", "(Lobvelor/api/Direction;I)Z", null, null);
        mv.visitCode();
        mv.visitVarInsn(ILOAD, 2);
        mv.visitInsn(I2D);
        mv.visitVarInsn(DSTORE, 2);
        mv.visitInsn(ICONST_0);
        mv.visitVarInsn(ISTORE, 4);
        Label dontUseEnergyLabel = new Label();
        mv.visitVarInsn(ALOAD, 0);
        mv.visitFieldInsn(GETFIELD, className, EXCESS_ENERGY_FIELD_NAME, "D");
        mv.visitVarInsn(DLOAD, 2);
        mv.visitInsn(DCMPG);
        // DCMPG pushes 0 or 1 when the buffer is at least the amount, so IFGE skips the buffering;
        // a NaN also pushes 1.
        mv.visitJumpInsn(Opcodes.IFGE, dontUseEnergyLabel);
        mv.visitVarInsn(ALOAD, 0);
        mv.visitInsn(DUP);
        mv.visitFieldInsn(GETFIELD, className, EXCESS_ENERGY_FIELD_NAME, "D");
        mv.visitVarInsn(DLOAD, 2);
        mv.visitInsn(DADD);
        mv.visitFieldInsn(PUTFIELD, className, EXCESS_ENERGY_FIELD_NAME, "D");
        mv.visitInsn(ICONST_1);
        mv.visitVarInsn(ISTORE, 4);
        mv.visitLabel(dontUseEnergyLabel);
        // Stack map frame for the branch target: the double is one entry covering slots 2-3, and
        // the operand stack is empty.
        mv.visitFrame(Opcodes.F_NEW, 4, new Object[]{className, "obvelor/api/Direction", Opcodes.DOUBLE, Opcodes.INTEGER}, 0, new Object[]{});
        mv.visitVarInsn(ALOAD, 0);
        // The first this is the target of the final PUTFIELD, the second the receiver of the call.
        mv.visitVarInsn(ALOAD, 0);
        mv.visitVarInsn(ALOAD, 1);
        mv.visitMethodInsn(INVOKEVIRTUAL, "obvelor/api/Direction", "toForgeDirection", "()Lnet/minecraftforge/common/util/ForgeDirection;", false);
        mv.visitVarInsn(ALOAD, 0);
        mv.visitFieldInsn(GETFIELD, className, EXCESS_ENERGY_FIELD_NAME, "D");
        mv.visitVarInsn(DLOAD, 2);
        mv.visitMethodInsn(INVOKEVIRTUAL, className, "injectEnergy", "(Lnet/minecraftforge/common/util/ForgeDirection;DD)D", false);
        mv.visitFieldInsn(PUTFIELD, className, EXCESS_ENERGY_FIELD_NAME, "D");
        mv.visitVarInsn(ILOAD, 4);
        mv.visitInsn(IRETURN);
        // Peak stack is 7 slots (this twice, the ForgeDirection, and two doubles of two slots
        // each); the 5 locals are slots 0-4.
        mv.visitMaxs(7, 5);
        mv.visitEnd();
    }
}
