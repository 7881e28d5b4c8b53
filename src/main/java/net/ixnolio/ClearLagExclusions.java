/*
 * Keeps excluded entity ids in a static in-memory set backed by a text file with one id per line.
 * loadExclusions replaces the set from the file, creating an empty file when none exists. Add and
 * remove change the set and then rewrite the whole file. isEntityExcluded matches an id either
 * exactly or through a namespace wildcard entry.
 */
package net.ixnolio;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ClearLagExclusions {

    private static final Set<String> excludedEntities = new HashSet<>();
    /**
     * A relative path, so it resolves against the process working directory.
     */
    private static final Path EXCLUSIONS_FILE = Path.of("config/ixnolio/excluded-entities.txt");

    public static void loadExclusions() {
        // Clearing first drops entries deleted from the file; if reading fails, the set stays
        // empty.
        excludedEntities.clear();

        try {
            if (Files.exists(EXCLUSIONS_FILE)) {
                List<String> lines = Files.readAllLines(EXCLUSIONS_FILE);
                for (String line : lines) {
                    line = line.trim();
                    // Blank lines and lines starting with # are skipped; saveExclusions writes
                    // only ids, so those comment lines are lost on the next save.
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        excludedEntities.add(line);
                    }
                }
            } else {
                // Create the file if not existing
                Files.createDirectories(EXCLUSIONS_FILE.getParent());
                // createDirectories first makes any missing config/ixnolio folders, which
                // createFile needs.
                Files.createFile(EXCLUSIONS_FILE);
            }
        } catch (IOException e) {
            System.err.println("[ClearLag+] Erreur chargement exclusions: " + e);
        }

        System.out.println("[ClearLag+] Exclusions chargées: " + excludedEntities);
    }

    public static void saveExclusions() {
        // newBufferedWriter truncates the file, and lines follow HashSet iteration order, which is
        // unspecified.
        try (BufferedWriter writer = Files.newBufferedWriter(EXCLUSIONS_FILE)) {
            for (String id : excludedEntities) {
                writer.write(id);
                writer.newLine();
            }
        } catch (IOException e) {
            System.err.println("[ClearLag+] Erreur sauvegarde exclusions: " + e);
        }
    }

    /**
     * Checks if a given entity id is excluded.
     * Supports full entity ids and wildcard modid like "modid:*"
     */
    public static boolean isEntityExcluded(String entityId) {
        if (excludedEntities.contains(entityId)) {
            return true;
        }
        // For "create:contraption" the prefix is "create" and "create:*" is checked; an id with no
        // colon uses the whole id as the prefix.
        String modid = entityId.split(":")[0];
        return excludedEntities.contains(modid + ":*");
    }

    public static void addExcludedEntity(String entityId) {
        excludedEntities.add(entityId);
        saveExclusions();
    }

    public static void removeExcludedEntity(String entityId) {
        excludedEntities.remove(entityId);
        saveExclusions();
    }

    public static Set<String> getExcludedEntities() {
        // A read-only view of the live set, so later adds and removes show through it.
        return Collections.unmodifiableSet(excludedEntities);
    }
}
