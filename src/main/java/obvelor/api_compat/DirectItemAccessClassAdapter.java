/*
 * Wraps each method's visitor so that every GETSTATIC of an ItemStack field on ic2/core/Ic2Items
 * becomes the field's name pushed as a string constant, followed by a call to CompatItems.getItem.
 * Any other field instruction passes to the next visitor unchanged, including a PUTSTATIC or a
 * read of a field of another type on that class.
 */
package obvelor.api_compat;

import static org.objectweb.asm.Opcodes.*;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/** Turns a read of the IC2 item field ic2.core.Ic2Items.name into CompatItems.getItem("name"). */
public class DirectItemAccessClassAdapter extends ClassVisitor {
    public DirectItemAccessClassAdapter(ClassVisitor parent) {
        super(Opcodes.ASM5, parent);
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        // The wrapper forwards to the parent's visitor for the same method, so every other
        // instruction keeps its place.
        return new MethodVisitor(Opcodes.ASM5, super.visitMethod(access, name, desc, signature, exceptions)) {
            @Override
            public void visitFieldInsn(int opcode, String owner, String name, String desc) {
                // LDC then INVOKESTATIC leaves one ItemStack on the stack, as GETSTATIC did.
                if (opcode == GETSTATIC && owner.equals("ic2/core/Ic2Items") && desc.equals("Lnet/minecraft/item/ItemStack;")) {
                    super.visitLdcInsn(name);
                    super.visitMethodInsn(INVOKESTATIC, "obvelor/api_compat/CompatItems", "getItem", "(Ljava/lang/String;)Lnet/minecraft/item/ItemStack;", false);
                    return;
                }
                super.visitFieldInsn(opcode, owner, name, desc);
            }
        };
    }
}
