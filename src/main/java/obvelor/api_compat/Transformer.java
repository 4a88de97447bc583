/*
 * Rewrites loaded classes that mention ic2/ or obvelor/ names. transform screens each class, then
 * streams it through three adapters and a remapping adapter into a fresh class file. The shared
 * remapper sends chosen IC2 class names to replacements under obvelor/, and leaves IC2 API names
 * and a few listed core classes as they are.
 */
package obvelor.api_compat;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.Remapper;
import org.objectweb.asm.commons.RemappingClassAdapter;

public class Transformer implements IClassTransformer {
	/**
	 * Maps internal names, and the first matching branch wins. For example, ic2/core/audio/Foo
	 * becomes obvelor/core/audio/Foo and ic2/core/AdvFoo stays. An unlisted ic2/core/Bar is
	 * logged, then becomes obvelor/core/Bar, while other ic2/api/ names pass unchanged.
	 */
	static Remapper remapper = new Remapper() {
		@Override
		public String map(String type) {
			if (type.equals("ic2/api/item/IC2Items")) {
				type = "obvelor/api_compat/CompatItems";
			} else if (type.startsWith("ic2/core/Adv")
					|| type.equals("ic2/core/WorldData")
					|| type.equals("ic2/core/WindSim")
					|| type.equals("ic2/core/util/SideGateway")) {
				// these keep their original name
			} else if (type.startsWith("ic2/core/audio")
					|| type.equals("ic2/core/CreativeTabIC2")
					|| type.equals("ic2/core/IC2")
					|| type.equals("ic2/core/item/tool/ItemToolCutter")
					|| type.equals("ic2/core/Platform")
					|| type.equals("ic2/core/network/NetworkManager")
					|| type.equals("ic2/core/util/StackUtil")) {
				type = "obvelor/" + type.substring("ic2/".length());
			} else if (type.equals("ic2/api/network/NetworkHelper")) {
				type = "obvelor/api_compat/network/NetworkHelper";
			} else if(type.startsWith("ic2/") && !type.startsWith("ic2/api/")) {
				System.err.println("IC2 Classic API Compatibility: unknown IC2 core class " + type);
				type = "obvelor/" + type.substring("ic2/".length());
			}

			return type;
		}
	};

	private static byte[] IC2_PRE_CHECK_MARKER = new byte[] {'i', 'c', '2', '/'};
	private static byte[] CLASSIC_PRE_CHECK_MARKER = new byte[] {'o', 'b', 'v', 'e', 'l', 'o', 'r', '/'};

	@Override
	public byte[] transform(String name, String transformedName, byte[] basicClass) {
		if (basicClass == null) return null;

		if(name.startsWith("obvelor.api_compat.")) return basicClass;

		// A class that contains neither marker in its raw bytes is returned as read, and no
		// rewrite happens.
		if (!byteArrayContains(basicClass, IC2_PRE_CHECK_MARKER) && !byteArrayContains(basicClass, CLASSIC_PRE_CHECK_MARKER))
			return basicClass;

		ClassWriter cw = new ClassWriter(0);

		ClassVisitor ca = new RemappingClassAdapter(cw, remapper);
		// Each adapter wraps the previous one. MiscChangesClassAdapter is therefore the outermost
		// visitor the reader calls, and RemappingClassAdapter is the innermost, next to the
		// writer.
		ca = new EnergyInterfaceClassAdapter(ca);
		ca = new DirectItemAccessClassAdapter(ca);
		ca = new MiscChangesClassAdapter(ca);

		ClassReader cr = new ClassReader(basicClass);
		cr.accept(ca, ClassReader.EXPAND_FRAMES);

		return cw.toByteArray();
	}

	private boolean byteArrayContains(byte[] haystack, byte[] needle) {
		// k stops at the length minus the needle length, so haystack[k + j] stays in bounds, and a
		// haystack shorter than the needle gives false. j counts matching bytes, so j reaching
		// needle.length means a full match.
		for (int k = 0; k <= haystack.length - needle.length; k++) {
			int j;
			for (j = 0; j < needle.length && needle[j] == haystack[k + j]; j++);
			if (j == needle.length) {
				return true;
			}
		}

		return false;
	}
}
