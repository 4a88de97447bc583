// Stand-in for launchwrapper: loads classes under the given prefixes through the transformers.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LaunchClassLoader extends ClassLoader {
    private final List<IClassTransformer> transformers = new ArrayList<>();
    private final String[] prefixes;

    public LaunchClassLoader(ClassLoader parent, String... prefixes) {
        super(parent);
        this.prefixes = prefixes;
    }

    public void registerTransformer(String transformerClassName) {
        try {
            transformers.add((IClassTransformer) Class.forName(transformerClassName).newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class<?> c = findLoadedClass(name);
        for (String prefix : prefixes) {
            // Only classes under the given prefixes are defined and transformed here, and the rest
            // go to the parent, whereas launchwrapper defines and transforms every class outside
            // its exclusion lists.
            if (c == null && name.startsWith(prefix)) c = findClass(name);
        }
        return c != null ? c : super.loadClass(name, resolve);
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            byte[] bytes = out.toByteArray();
            for (IClassTransformer t : transformers) bytes = t.transform(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
