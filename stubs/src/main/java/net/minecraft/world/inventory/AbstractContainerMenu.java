// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int f_38840_;
    private final MenuType<?> menuType;
    private final List<DataSlot> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected DataSlot m_38895_(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    /**
     * Copies every slot by index into remote, which needs as many slots; the game sends only
     * changed values as packets.
     */
    public void sendDataTo(AbstractContainerMenu remote) {
        for (int id = 0; id < dataSlots.size(); id++) {
            remote.dataSlots.get(id).m_6422_(dataSlots.get(id).m_6501_());
        }
    }

    public boolean m_6366_(Player player, int id) {
        return false;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);
}
