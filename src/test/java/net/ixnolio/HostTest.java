package net.ixnolio;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;

import example.ExampleHost;

/** The mod as the example host loads it, in a fresh world for each test, run from target/test-run. */
abstract class HostTest {
    static final Path MODS = Path.of(System.getProperty("basedir"), "stubs/example-mods.txt");
    static final Path EXCLUSIONS = Path.of("config/ixnolio/excluded-entities.txt");
    static final Path CONFIG = Path.of("config/ixnolio-common.toml");
    static ExampleHost host;

    static {
        delete(Path.of("config"));
    }

    @BeforeEach
    void startFreshWorld() throws Exception {
        delete(Path.of("world"));
        host = new ExampleHost(MODS, Path.of("world"));
        List.copyOf(ClearLagExclusions.getExcludedEntities()).forEach(ClearLagExclusions::removeExcludedEntity);
    }

    static void delete(Path folder) {
        if (Files.exists(folder)) {
            try (Stream<Path> files = Files.walk(folder)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Types the lines into the host; what they printed. */
    static String run(String... lines) throws Exception {
        StringBuilder printed = new StringBuilder();
        for (String line : lines) {
            printed.append(host.run(line));
        }
        return printed.toString();
    }
}
