/*
 * ASM class visitor that wraps each method's visitor and retargets instructions from ic2 code to
 * this mod's equivalents as they stream through, leaving others untouched. Static reads of ic2's
 * IC2.network go to FakeModIC2.network. Calls to NetworkManager.updateTileEntityField and
 * Method.invoke become static helper calls. instanceof and checkcast on the two ic2 reactor
 * interfaces are redirected, and one class-name string constant is replaced.
 */
package obvelor.api_compat;

import static org.objectweb.asm.Opcodes.*;

import obvelor.api.IReactor;
import obvelor.api.IReactorChamber;
import obvelor.api_compat.network.NetworkHelper;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class MiscChangesClassAdapter extends ClassVisitor {
    public MiscChangesClassAdapter(ClassVisitor parent) {
        super(Opcodes.ASM5, parent);
    }

    @Override
    public MethodVisitor visitMethod(int access, String name, String desc, String signature, String[] exceptions) {
        return new MethodVisitor(Opcodes.ASM5, super.visitMethod(access, name, desc, signature, exceptions)) {
            @Override
            public void visitFieldInsn(int opcode, String owner, String name, String desc) {
                // Only the owner changes; the name and SideGateway type match FakeModIC2.network.
                if (opcode == GETSTATIC && owner.equals("ic2/core/IC2") && name.equals("network") && desc.equals("Lic2/core/util/SideGateway;")) {
                    owner = "obvelor/api_compat/FakeModIC2";
                }
                super.visitFieldInsn(opcode, owner, name, desc);
            }

            @Override
            public void visitMethodInsn(int opcode, String owner, String name, String desc, boolean itf) {
                if (opcode == INVOKEVIRTUAL && owner.equals("ic2/core/network/NetworkManager") && name.equals("updateTileEntityField")) {
                    owner = "obvelor/api_compat/network/NetworkManagerExtraMethods";
                    opcode = INVOKESTATIC;
                    // A virtual call becomes static by prepending the receiver type as the first
                    // parameter, so the stack stays the same: (X)V becomes
                    // (Lic2/core/network/NetworkManager;X)V.
                    desc = "(Lic2/core/network/NetworkManager;" + desc.substring(1);
                }

                if (opcode == INVOKEVIRTUAL && owner.equals("java/lang/reflect/Method") && name.equals("invoke")) {
                    // Same technique: (Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;
                    // gains a leading Ljava/lang/reflect/Method;. The helper's binary class name
                    // is converted to internal form with slashes.
                    desc = "(L" + owner + ";" + desc.substring(1);
                    owner = NetworkHelper.class.getName().replace('.', '/');
                    name = "Method_invoke_hook";
                    opcode = INVOKESTATIC;
                }

                super.visitMethodInsn(opcode, owner, name, desc, itf);
            }

            @Override
            public void visitTypeInsn(int opcode, String type) {
                if (type.equals("ic2/api/reactor/IReactor")) {
                    if (opcode == INSTANCEOF) {
                        type = Type.getType(IReactor.class).getInternalName();
                    } else if (opcode == CHECKCAST) {
                        // The checkcast is replaced by a static cast call that takes one reference
                        // and returns an ic2 IReactor, so the stack shape is kept. Other opcodes
                        // on this type pass through unchanged.
                        super.visitMethodInsn(INVOKESTATIC, "obvelor/api_compat/reactor/ReactorAdapter", "cast", "(Ljava/lang/Object;)Lic2/api/reactor/IReactor;", false);
                        return;
                    }
                } else if (type.equals("ic2/api/reactor/IReactorChamber")) {
                    if (opcode == INSTANCEOF) {
                        type = Type.getType(IReactorChamber.class).getInternalName();
                    } else if (opcode == CHECKCAST) {
                        super.visitMethodInsn(INVOKESTATIC, "obvelor/api_compat/reactor/ReactorChamberAdapter", "cast", "(Ljava/lang/Object;)Lic2/api/reactor/IReactorChamber;", false);
                        return;
                    }
                }
                super.visitTypeInsn(opcode, type);
            }

            @Override
            public void visitLdcInsn(Object cst) {
                if ("ic2.core.item.ItemGradualInt".equals(cst)) {
                    cst = "obvelor.core.item.ItemGradualInt";
                }
                super.visitLdcInsn(cst);
            }
        };
    }

}
