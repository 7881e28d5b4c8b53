/*
 * Runs the mod end to end through ExampleHost: before each test a new host opens a new world
 * folder and the exclusion set is emptied, then lines are typed and the printed text compared.
 * Slash lines run as the player, bare lines as the level-4 console, dot lines drive the host. The
 * game and mod load once for the class, so static state such as ClearLagExclusions and the config
 * file carries over and is reset by hand.
 */
package net.ixnolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import example.ExampleHost;
import net.ixnolio.gui.ModExclusionMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.registries.ForgeRegistries;

/** One test a job, through the mod as the example host loads it, in a fresh world each, run from target/test-run. */
class IxnoLioTest {
    static final Path MODS = Path.of(System.getProperty("basedir"), "stubs/example-mods.txt");
    static final Path EXCLUSIONS = Path.of("config/ixnolio/excluded-entities.txt");
    static final Path CONFIG = Path.of("config/ixnolio-common.toml");
    static ExampleHost host;
    /**
     * nanoTime gives each test instance its own folder, so no save from an earlier test is read
     * back; the restart test reuses it to load its own save.
     */
    final Path world = Path.of("world", String.valueOf(System.nanoTime()));

    @BeforeAll
    static void launchWithoutConfig() throws Exception {
        // The first host launches in the first BeforeEach, after this, so it must create both
        // files, as the loading test checks.
        Files.deleteIfExists(EXCLUSIONS);
        Files.deleteIfExists(CONFIG);
    }

    @BeforeEach
    void startFreshWorld() throws Exception {
        host = new ExampleHost(MODS, world);
        // Exclusions are static and outlive a host, so they are emptied here; iterating a copy
        // keeps the removals off the collection being walked.
        List.copyOf(ClearLagExclusions.getExcludedEntities()).forEach(ClearLagExclusions::removeExcludedEntity);
    }

    /** Types the lines into the host; what they printed. */
    static String run(String... lines) throws Exception {
        StringBuilder printed = new StringBuilder();
        for (String line : lines) {
            printed.append(host.run(line));
        }
        return printed.toString();
    }

    @Test
    void loadingCreatesTheExclusionsFileRegistersTheMenuAndItsScreenAndWritesTheConfig() throws Exception {
        assertTrue(Files.exists(EXCLUSIONS));
        assertTrue(MenuScreens.hasScreen(ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("ixnolio", "mod_exclusion"))));
        assertEquals("clearlagIntervalMinutes = 30", Files.readString(CONFIG).trim());
    }

    @Test
    void theTimerWarnsCountsDownAndClearsAllButPlayersAndExcludedTypes() throws Exception {
        run("clearlag settime 2", "clearlag exclude add minecraft:zombie", "clearlag exclude add zoo:*",
            ".summon minecraft:zombie", ".summon minecraft:item", ".summon minecraft:villager the_nether", ".summon zoo:lion the_end");
        // Settime 2 puts the clear at tick 2400 (20 ticks a second, as 1500 ticks giving 28:45
        // confirms); tick 1200 leaves one minute and prints only the warning.
        assertEquals("[chat] [ClearLag+] Les entités seront supprimées dans 1 minute !\n", run(".tick 1200"));
        // The next 1199 ticks print one line per second from 15 down to 1.
        List<String> countdown = run(".tick 1199").lines().toList();
        assertEquals(15, countdown.size());
        assertEquals("[chat] [ClearLag+] Nettoyage dans 15 secondes...", countdown.get(0));
        assertEquals("[chat] [ClearLag+] Nettoyage dans 1 secondes...", countdown.get(14));
        // The last tick clears all three levels: the player, the excluded zombie and zoo:lion,
        // kept by zoo:*, remain.
        assertEquals("overworld: minecraft:player minecraft:zombie\nthe_nether: \nthe_end: zoo:lion\n", run(".tick 1", ".entities"));
        // After a clear the timer restarts at the full interval.
        assertEquals("[chat] Prochain nettoyage dans 2 minutes 0 secondes.\n", run("/clearlag info"));
    }

    @Test
    void nowClearsEveryLevelAndRestartsTheTimer() throws Exception {
        run(".summon minecraft:zombie", ".summon minecraft:villager the_nether", ".tick 100");
        // After 100 ticks, 5 seconds, now resets the timer to the full default 30 minutes.
        assertEquals("[chat] Entités supprimées dans tous les mondes.\n", run("/clearlag now"));
        assertEquals("overworld: minecraft:player\nthe_nether: \nthe_end: \n", run(".entities"));
        assertEquals("[chat] Prochain nettoyage dans 30 minutes 0 secondes.\n", run("/clearlag info"));
    }

    @Test
    void settimeSetsTheIntervalRestartsTheTimerAndRefusesZero() throws Exception {
        run(".tick 100");
        assertEquals("[chat] Intervalle de nettoyage réglé sur 5 minutes.\n", run("/clearlag settime 5"));
        assertEquals("[chat] Prochain nettoyage dans 5 minutes 0 secondes.\n", run("/clearlag info"));
        // 0 fails the argument's minimum of 1 before the mod's code runs.
        assertEquals("[chat] Integer must not be less than 1, found 0\n", run("/clearlag settime 0"));
    }

    @Test
    void infoGivesTheTimeLeftInMinutesAndSeconds() throws Exception {
        // 1500 ticks are 75 seconds; 30:00 minus 1:15 leaves 28:45.
        assertEquals("[chat] Prochain nettoyage dans 28 minutes 45 secondes.\n", run(".tick 1500", "/clearlag info"));
    }

    @Test
    void reloadAppliesTheIntervalOfTheConfigFile() throws Exception {
        // The config file is shared by every test, so finally restores the default.
        Files.writeString(CONFIG, "clearlagIntervalMinutes = 3\n");
        try {
            assertEquals("[chat] Configuration rechargée.\n", run("/clearlag reload"));
            assertEquals("[chat] Prochain nettoyage dans 3 minutes 0 secondes.\n", run("/clearlag info"));
        } finally {
            Files.writeString(CONFIG, "clearlagIntervalMinutes = 30\n");
        }
    }

    @Test
    void cancelTellsThePlayersAndTheNextClearDoesNotHappen() throws Exception {
        run("clearlag settime 1", ".summon minecraft:zombie", ".tick 600");
        assertEquals("[chat] [ClearLag+] Le prochain nettoyage est annulé.\n", run("/clearlag cancel"));
        // With a 1 minute interval the cancelled clear falls at tick 1200, where only the notice
        // prints and the zombie stays.
        assertTrue(run(".tick 600").endsWith("[chat] [ClearLag+] Le nettoyage a été annulé.\n"));
        assertEquals("overworld: minecraft:player minecraft:zombie\nthe_nether: \nthe_end: \n", run(".entities"));
        // Cancel skips one clear only: 1200 ticks later the zombie is removed.
        assertTrue(run(".tick 1200", ".entities").endsWith("\noverworld: minecraft:player\nthe_nether: \nthe_end: \n"));
    }

    @Test
    void excludeAddAndRemoveAreKeptInTheFile() throws Exception {
        assertEquals("[chat] minecraft:zombie ajouté aux exclusions.\n", run("/clearlag exclude add minecraft:zombie"));
        // Each change rewrites the file, one id a line.
        assertEquals(List.of("minecraft:zombie"), Files.readAllLines(EXCLUSIONS));
        assertEquals("[chat] minecraft:zombie retiré des exclusions.\n", run("/clearlag exclude remove minecraft:zombie"));
        assertEquals(List.of(), Files.readAllLines(EXCLUSIONS));
    }

    @Test
    void excludeListGivesAClickableRemoveLineEachOrNone() throws Exception {
        assertEquals("[chat] Entités exclues : None\n", run("/clearlag exclude list"));
        // The stub's greedy argument keeps the quotes, so running the clicked command checks that
        // remove accepts a quoted id.
        String command = "/clearlag exclude remove \"minecraft:zombie\"";
        run("/clearlag exclude add minecraft:zombie");
        assertEquals("[chat] [Retirer] minecraft:zombie  (click: " + command + ")\n", run("/clearlag exclude list"));
        run(command);
        assertEquals("[chat] Entités exclues : None\n", run("/clearlag exclude list"));
    }

    @Test
    void excludeReloadReadsTheEditedFile() throws Exception {
        Files.writeString(EXCLUSIONS, "# comment\nminecraft:villager\n");
        assertEquals("[chat] Exclusions rechargées.\n", run("/clearlag exclude reload"));
        assertTrue(run("/clearlag exclude list").startsWith("[chat] [Retirer] minecraft:villager "));
    }

    @Test
    void excludeModsOpensTheScreenForAPlayerOnly() throws Exception {
        assertEquals("[console] Cette commande doit être exécutée par un joueur.\n", run("clearlag exclude mods"));
        assertTrue(run("/clearlag exclude mods").contains("text \"Exclusions par mod\" at 85,23"));
    }

    @Test
    void theTimerSurvivesAStopAndRestart() throws Exception {
        // 30 of 120 seconds are spent before .stop saves; a new host on the same folder reads 1:30
        // left.
        run("clearlag settime 2", ".tick 600", ".stop");
        host = new ExampleHost(MODS, world);
        assertEquals("[chat] Prochain nettoyage dans 1 minutes 30 secondes.\n", run("/clearlag info"));
    }

    @Test
    void belowLevelFourTheOperatorCommandsAreRefused() throws Exception {
        // The echoed rest shows that each refusal comes at the first word after clearlag, exclude
        // included.
        run(".perm 0");
        for (String command : List.of("now", "settime 5", "reload", "cancel", "exclude list", "exclude mods")) {
            assertEquals("[chat] Unknown or incomplete command: " + command + "\n", run("/clearlag " + command));
        }
    }

    /** The labels of the visible rows, as the screen was printed last. */
    static List<String> rows(String printed) {
        // Label text starts at index 6, past text and the quote, and ends before the quote ahead
        // of centred; printed text with no [screen] makes substring throw.
        return printed.substring(printed.lastIndexOf("[screen]")).lines().filter(line -> line.startsWith("text \"[")).map(line -> line.substring(6, line.indexOf("\" centred"))).toList();
    }

    @Test
    void theScreenListsModsByDisplayNameTogglesScrollsAndSearches() throws Exception {
        List<String> firstPage = List.of("[Inclus]  Ancient Beasts", "[Inclus]  Busy Bees", "[Inclus]  Clockwork Robots",
            "[Inclus]  Deep Sea Fishing", "[Inclus]  Dragon Nest", "[Inclus]  Farm Life", "[Inclus]  Minecraft");
        assertEquals(firstPage, rows(run("/clearlag exclude mods")));

        // Row one is at y 80; the tick lets the host sync the server menu back to the screen so
        // the new label shows.
        assertEquals("[Exclu]  Ancient Beasts", rows(run(".click 100 80", ".tick 1")).get(0));
        // The toggle excludes the mod's types, such as zz_beasts:mammoth, though rows show display
        // names.
        assertTrue(ClearLagExclusions.isEntityExcluded("zz_beasts:mammoth"));
        assertEquals(firstPage, rows(run(".click 100 80", ".tick 1")));
        assertFalse(ClearLagExclusions.isEntityExcluded("zz_beasts:mammoth"));

        assertEquals("[Inclus]  Busy Bees", rows(run(".key 264")).get(0));
        assertEquals("[Inclus]  Deep Sea Fishing", rows(run(".key 264 shift")).get(0));
        assertEquals("[Inclus]  Clockwork Robots", rows(run(".scroll 200 100 1")).get(0));
        assertEquals(firstPage, rows(run(".key 268", ".key 265")));
        assertEquals("[Inclus]  Deep Sea Fishing", rows(run(".drag 338 80 338 240")).get(0));

        // aaa is in no shown label yet leaves Wandering Ghosts, so the search matches more than
        // the label text.
        assertEquals(List.of("[Inclus]  Wandering Ghosts"), rows(run(".click 100 50", ".type aaa")));
        assertEquals(List.of("[Inclus]  Zoo Keeper"), rows(run(".key 259", ".key 259", ".key 259", ".type keeper", ".click 10 10", ".key 269")));
    }

    @Test
    void theMenuRefusesButtonIdsOutOfRangeAndPlayersBelowLevelFour() throws Exception {
        run("/clearlag exclude mods");
        ServerPlayer player = Minecraft.getInstance().player;
        ModExclusionMenu menu = (ModExclusionMenu) player.containerMenu;
        // -1 and size lie just outside the button ids 0 to size - 1.
        assertFalse(menu.m_6366_(player, -1));
        assertFalse(menu.m_6366_(player, menu.getModIds().size()));
        player.permissionLevel = 0;
        // A valid id is refused below level 4; none of the three calls adds an exclusion.
        assertFalse(menu.m_6366_(player, 0));
        assertEquals(Set.of(), ClearLagExclusions.getExcludedEntities());
    }
}
