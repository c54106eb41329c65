/* Stand-in for Minecraft's ResourceManager over an assets folder. */
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class class_3300 {
    private final Path assets;

    public class_3300(Path assets) { this.assets = assets; }

    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> filter) {
        Map<class_2960, class_3298> found = new HashMap<>();
        try (Stream<Path> files = Files.walk(assets, 9)) {
            // Matches only a one-folder starting path against the second element; Minecraft also
            // accepts nested prefixes like models/block.
            files.map(assets::relativize).filter(file -> file.getNameCount() > 2 && file.getName(1).toString().equals(startingPath)).forEach(file -> {
                class_2960 id = new class_2960(file.getName(0).toString(), file.subpath(1, file.getNameCount()).toString());
                if (filter.test(id)) found.put(id, new class_3298(assets.resolve(file)));
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }

    public byte[] read(class_2960 id) throws IOException { return Files.readAllBytes(assets.resolve(id.method_12836()).resolve(id.method_12832())); }
}
