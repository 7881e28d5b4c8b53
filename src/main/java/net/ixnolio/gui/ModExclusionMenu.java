/*
 * Server-and-client menu that lists the namespaces of all registered entity types and lets a
 * player toggle a "<modid>:*" wildcard exclusion in ClearLagExclusions for each one. open() builds
 * the sorted list once and sends it through writeModIds, and the client rebuilds the same list
 * with readModIds, so both sides index the same order. Each list position gets one data slot. On
 * the server the slot reads the live exclusion state whenever it is queried, and on the client it
 * holds the value synced from there. Button ids sent by the screen are indexes into this list and
 * are toggled on the server.
 */
package net.ixnolio.gui;

import java.util.ArrayList;
import java.util.List;

import net.ixnolio.ClearLagExclusions;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

public class ModExclusionMenu extends AbstractContainerMenu {
    private final List<String> modIds;
    private final List<DataSlot> exclusionStates = new ArrayList<>();

    public ModExclusionMenu(int containerId, Inventory inventory, FriendlyByteBuf buffer) {
        this(containerId, readModIds(buffer), false);
    }

    private ModExclusionMenu(int containerId, List<String> modIds, boolean serverMenu) {
        super(ClearLagMenus.MOD_EXCLUSION_MENU.get(), containerId);
        // Immutable copy, so getModIds can hand the list out without callers changing the order
        // that slot indexes and button ids depend on.
        this.modIds = List.copyOf(modIds);

        // One slot per mod in list order, so slot i and button id i both refer to modIds.get(i).
        for (String modId : this.modIds) {
            DataSlot exclusionState = serverMenu ? createServerExclusionState(modId) : DataSlot.m_39401_();
            this.exclusionStates.add(this.m_38895_(exclusionState));
        }
    }

    // Server-side slot mirrors the live exclusion state; incoming values are ignored
    private static DataSlot createServerExclusionState(String modId) {
        return new DataSlot() {
            @Override
            public int m_6501_() {
                // Recomputed on each read rather than stored, so exclusions changed outside this
                // menu also reach the client.
                return ClearLagExclusions.isEntityExcluded(modId + ":*") ? 1 : 0;
            }

            @Override
            public void m_6422_(int value) {
            }
        };
    }

    public static void open(ServerPlayer player) {
        // A player who fails this check with argument 4 gets no menu and no error; the same check
        // guards each toggle in the button handler.
        if (!player.m_20310_(4)) {
            return;
        }

        // Taken once and captured by both the menu factory and the buffer writer, so the server
        // menu and the client's copy share one order.
        List<String> modIds = getModIdsWithEntities();
        NetworkHooks.openScreen(player, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return Component.m_237115_("ixnolio.menu.mod_exclusions.title");
            }

            @Override
            public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player menuPlayer) {
                return new ModExclusionMenu(containerId, modIds, true);
            }
        }, buffer -> writeModIds(buffer, modIds));
    }

    public List<String> getModIds() {
        return modIds;
    }

    public boolean isModExcluded(int index) {
        // The index is into getModIds, not into any filtered view; any nonzero value counts as
        // excluded.
        return this.exclusionStates.get(index).m_6501_() != 0;
    }

    @Override
    public boolean m_6366_(Player player, int id) {
        // Ids outside the list are rejected so they cannot index past modIds; returning false
        // leaves the exclusions unchanged.
        if (!player.m_20310_(4) || id < 0 || id >= this.modIds.size()) {
            return false;
        }

        // Toggle: an existing wildcard exclusion is removed, otherwise one is added, and the slot
        // then reads the new state.
        String exclusionId = this.modIds.get(id) + ":*";
        if (ClearLagExclusions.isEntityExcluded(exclusionId)) {
            ClearLagExclusions.removeExcludedEntity(exclusionId);
        } else {
            ClearLagExclusions.addExcludedEntity(exclusionId);
        }
        return true;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // No item slots are added, so shift-moving never moves anything.
        return ItemStack.f_41583_;
    }

    private static List<String> getModIdsWithEntities() {
        // Namespaces are deduplicated first, since many entity types share one, then sorted
        // case-insensitively by display name, using the id when no mod container matches; e.g. id
        // "zoo" displayed as "Animals" sorts before id "beta" displayed as "Beta".
        return ForgeRegistries.ENTITY_TYPES.getKeys().stream()
            .map(ResourceLocation::m_135827_)
            .distinct()
            .sorted((modId1, modId2) -> {
                String displayName1 = ModList.get().getModContainerById(modId1)
                    .map(container -> container.getModInfo().getDisplayName())
                    .orElse(modId1);
                String displayName2 = ModList.get().getModContainerById(modId2)
                    .map(container -> container.getModInfo().getDisplayName())
                    .orElse(modId2);
                return displayName1.compareToIgnoreCase(displayName2);
            })
            .toList();
    }

    private static void writeModIds(FriendlyByteBuf buffer, List<String> modIds) {
        // The count goes first, then each id; readModIds must read the same fields in the same
        // order.
        buffer.m_130130_(modIds.size());
        for (String modId : modIds) {
            buffer.m_130070_(modId);
        }
    }

    private static List<String> readModIds(FriendlyByteBuf buffer) {
        int size = buffer.m_130242_();
        List<String> modIds = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            modIds.add(buffer.m_130277_());
        }
        return modIds;
    }

    public String getDisplayName(String modId) {
        // Falls back to the raw id for a namespace with no loaded mod container.
        return ModList.get().getModContainerById(modId)
            .map(container -> container.getModInfo().getDisplayName())
            .orElse(modId);
    }
}
