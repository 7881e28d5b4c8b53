package net.ixnolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.ixnolio.gui.ModExclusionMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

/** The exclusion screen as the player drives it in the example host. */
class ModExclusionScreenTest extends HostTest {

    /** The labels of the visible rows, as the screen was printed last. */
    static List<String> rows(String printed) {
        return printed.substring(printed.lastIndexOf("[screen]")).lines().filter(line -> line.startsWith("text \"[")).map(line -> line.substring(6, line.indexOf("\" centred"))).toList();
    }

    @Test
    void theScreenListsModsByDisplayNameTogglesScrollsAndSearches() throws Exception {
        List<String> firstPage = List.of("[Inclus]  Ancient Beasts", "[Inclus]  Busy Bees", "[Inclus]  Clockwork Robots",
            "[Inclus]  Deep Sea Fishing", "[Inclus]  Dragon Nest", "[Inclus]  Farm Life", "[Inclus]  Minecraft");
        assertEquals(firstPage, rows(run("/clearlag exclude mods")));

        assertEquals("[Exclu]  Ancient Beasts", rows(run(".click 100 80", ".tick 1")).get(0));
        assertTrue(ClearLagExclusions.isEntityExcluded("zz_beasts:mammoth"));
        assertEquals(firstPage, rows(run(".click 100 80", ".tick 1")));
        assertFalse(ClearLagExclusions.isEntityExcluded("zz_beasts:mammoth"));

        assertEquals("[Inclus]  Busy Bees", rows(run(".key 264")).get(0));
        assertEquals("[Inclus]  Deep Sea Fishing", rows(run(".key 264 shift")).get(0));
        assertEquals("[Inclus]  Clockwork Robots", rows(run(".scroll 200 100 1")).get(0));
        assertEquals(firstPage, rows(run(".key 268", ".key 265")));
        assertEquals("[Inclus]  Deep Sea Fishing", rows(run(".drag 338 80 338 240")).get(0));

        assertEquals(List.of("[Inclus]  Wandering Ghosts"), rows(run(".click 100 50", ".type aaa")));
        assertEquals(List.of("[Inclus]  Zoo Keeper"), rows(run(".key 259", ".key 259", ".key 259", ".type keeper", ".click 10 10", ".key 269")));
    }

    @Test
    void theMenuRefusesButtonIdsOutOfRangeAndPlayersBelowLevelFour() throws Exception {
        run("/clearlag exclude mods");
        ServerPlayer player = Minecraft.getInstance().player;
        ModExclusionMenu menu = (ModExclusionMenu) player.containerMenu;
        assertFalse(menu.m_6366_(player, -1));
        assertFalse(menu.m_6366_(player, menu.getModIds().size()));
        player.permissionLevel = 0;
        assertFalse(menu.m_6366_(player, 0));
        assertEquals(Set.of(), ClearLagExclusions.getExcludedEntities());
    }
}
