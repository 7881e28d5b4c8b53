package net.ixnolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import example.ExampleHost;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** One test a job, through the mod as the example host loads it. */
class IxnoLioTest extends HostTest {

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
        assertEquals("[chat] [ClearLag+] Les entités seront supprimées dans 1 minute !\n", run(".tick 1200"));
        List<String> countdown = run(".tick 1199").lines().toList();
        assertEquals(15, countdown.size());
        assertEquals("[chat] [ClearLag+] Nettoyage dans 15 secondes...", countdown.get(0));
        assertEquals("[chat] [ClearLag+] Nettoyage dans 1 secondes...", countdown.get(14));
        assertEquals("overworld: minecraft:player minecraft:zombie\nthe_nether: \nthe_end: zoo:lion\n", run(".tick 1", ".entities"));
        assertEquals("[chat] Prochain nettoyage dans 2 minutes 0 secondes.\n", run("/clearlag info"));
    }

    @Test
    void nowClearsEveryLevelAndRestartsTheTimer() throws Exception {
        run(".summon minecraft:zombie", ".summon minecraft:villager the_nether", ".tick 100");
        assertEquals("[chat] Entités supprimées dans tous les mondes.\n", run("/clearlag now"));
        assertEquals("overworld: minecraft:player\nthe_nether: \nthe_end: \n", run(".entities"));
        assertEquals("[chat] Prochain nettoyage dans 30 minutes 0 secondes.\n", run("/clearlag info"));
    }

    @Test
    void settimeSetsTheIntervalRestartsTheTimerAndRefusesZero() throws Exception {
        run(".tick 100");
        assertEquals("[chat] Intervalle de nettoyage réglé sur 5 minutes.\n", run("/clearlag settime 5"));
        assertEquals("[chat] Prochain nettoyage dans 5 minutes 0 secondes.\n", run("/clearlag info"));
        assertEquals("[chat] Integer must not be less than 1, found 0\n", run("/clearlag settime 0"));
    }

    @Test
    void infoGivesTheTimeLeftInMinutesAndSeconds() throws Exception {
        assertEquals("[chat] Prochain nettoyage dans 28 minutes 45 secondes.\n", run(".tick 1500", "/clearlag info"));
    }

    @Test
    void reloadAppliesTheIntervalOfTheConfigFile() throws Exception {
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
        run("clearlag settime 1", ".summon minecraft:zombie");
        assertEquals("[chat] [ClearLag+] Le prochain nettoyage est annulé.\n", run("/clearlag cancel"));
        assertTrue(run(".tick 1200").endsWith("[chat] [ClearLag+] Le nettoyage a été annulé.\n"));
        assertEquals("overworld: minecraft:player minecraft:zombie\nthe_nether: \nthe_end: \n", run(".entities"));
    }

    @Test
    void excludeAddAndRemoveAreKeptInTheFile() throws Exception {
        assertEquals("[chat] minecraft:zombie ajouté aux exclusions.\n", run("/clearlag exclude add minecraft:zombie"));
        assertEquals(List.of("minecraft:zombie"), Files.readAllLines(EXCLUSIONS));
        assertEquals("[chat] minecraft:zombie retiré des exclusions.\n", run("/clearlag exclude remove minecraft:zombie"));
        assertEquals(List.of(), Files.readAllLines(EXCLUSIONS));
    }

    @Test
    void excludeListGivesAClickableRemoveLineEachOrNone() throws Exception {
        assertEquals("[chat] Entités exclues : None\n", run("/clearlag exclude list"));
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
        run("clearlag settime 2", ".tick 600", ".stop");
        host = new ExampleHost(MODS, Path.of("world"));
        assertEquals("[chat] Prochain nettoyage dans 1 minutes 30 secondes.\n", run("/clearlag info"));
    }

    @Test
    void belowLevelFourTheOperatorCommandsAreRefused() throws Exception {
        run(".perm 0");
        for (String command : List.of("now", "settime 5", "reload", "exclude list", "exclude mods")) {
            assertEquals("[chat] Unknown or incomplete command: " + command + "\n", run("/clearlag " + command));
        }
    }
}
