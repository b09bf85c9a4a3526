// Stand-in host helper: reads the JSON data and assets that the mod and the host ship on the class path.
package net.minecraft.server.packs;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Optional;
import java.util.TreeSet;
import java.util.stream.Stream;

public class ClasspathResources {
    private static ClassLoader loader() {
        return ClasspathResources.class.getClassLoader();
    }

    public static Optional<JsonElement> readJson(String name) {
        try (InputStream in = loader().getResourceAsStream(name)) {
            return in == null ? Optional.empty() : Optional.of(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static boolean exists(String name) {
        return loader().getResource(name) != null;
    }

    public static TreeSet<String> list(String root) {
        TreeSet<String> names = new TreeSet<>();
        try {
            for (URL url : Collections.list(loader().getResources(root))) {
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    connection.getJarFile().stream().map(e -> e.getName()).filter(n -> n.startsWith(root + "/") && !n.endsWith("/")).forEach(names::add);
                } else {
                    Path base = Paths.get(url.toURI());
                    try (Stream<Path> files = Files.walk(base)) {
                        files.filter(Files::isRegularFile).forEach(p -> names.add(root + "/" + base.relativize(p).toString().replace('\\', '/')));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list " + root, e);
        }
        return names;
    }
}
