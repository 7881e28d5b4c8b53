/*
 * Client screen for ModExclusionMenu with a search box, seven reusable row buttons and a draggable
 * scrollbar. filteredIndexes holds the positions in the menu's mod list whose display name or id
 * contains the search text. The listView offset picks which of those positions the seven buttons
 * show. Every change of text, offset or tick ends in updateVisibleButtons, which relabels the rows
 * from the menu's synced exclusion state. Clicking a row sends its full-list index to the server,
 * which toggles the exclusion, and the new state shows once the slot value syncs back.
 */
package net.ixnolio.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.ixnolio.IxnoLio;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = IxnoLio.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModExclusionScreen extends AbstractContainerScreen<ModExclusionMenu> {
    /**
     * Fixed number of row buttons; it is also the page step and the window size that the scroll
     * offset is clamped against.
     */
    private static final int VISIBLE_ROWS = 7;
    private static final int NORMAL_SCROLL_STEP = 1;
    private static final int FAST_SCROLL_STEP = 5;
    private static final int PAGE_SCROLL_STEP = VISIBLE_ROWS;
    /**
     * Row r sits at LIST_TOP + r * BUTTON_SPACING inside the panel, so row 6 starts at 177 and
     * ends at 195, under the panel height of 207.
     */
    private static final int LIST_TOP = 57;
    private static final int BUTTON_HEIGHT = 18;
    private static final int BUTTON_SPACING = 20;
    private static final int LIST_BOTTOM_PADDING = 10;
    private static final int HEADER_HEIGHT = 46;
    private static final int SCROLLBAR_WIDTH = 6;

    /**
     * Positions in menu.getModIds() that match the search, in list order; a visible row's index
     * into this list is the scroll offset plus the row.
     */
    private final List<Integer> filteredIndexes = new ArrayList<>();
    private final List<Button> modButtons = new ArrayList<>();
    private EditBox searchBox;
    private final ModListView listView = new ModListView(VISIBLE_ROWS);
    private String searchText = "";
    /**
     * Set when a press lands on the thumb and cleared on any release; while it is set, drags move
     * the thumb instead of going to the widgets.
     */
    private boolean draggingScrollbar = false;
    /**
     * Distance from the thumb's top to the grab point, so the thumb does not jump to put its top
     * under the cursor.
     */
    private int scrollbarDragOffset = 0;

    public ModExclusionScreen(ModExclusionMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is 280 wide and 207 tall, and the scrollbar and row positions below are
        // derived from these values.
        this.f_97726_ = 280;
        this.f_97727_ = 207;
    }

    @SubscribeEvent
    public static void registerScreens(FMLClientSetupEvent event) {
        // Binding runs through the setup work queue rather than directly in the event handler.
        event.enqueueWork(() -> MenuScreens.m_96206_(
            ClearLagMenus.MOD_EXCLUSION_MENU.get(),
            (menu, inventory, title) -> new ModExclusionScreen(menu, inventory, title)
        ));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Init can run more than once for the same screen, and rebuilding without clearing would
        // leave stale buttons and indexes behind.
        this.modButtons.clear();
        this.filteredIndexes.clear();

        this.searchBox = new EditBox(this.f_96547_, this.f_97735_ + 12, this.f_97736_ + 24, this.f_97726_ - 24, 20, Component.m_237119_());
        // The saved text is restored before the responder is attached, so restoring it runs no
        // responder; the rebuild at the end of init filters with it instead.
        this.searchBox.m_94144_(this.searchText);
        this.searchBox.m_257771_(Component.m_237115_("ixnolio.menu.mod_exclusions.search"));
        this.searchBox.m_94151_(value -> {
            this.searchText = value;
            // The offset is reset to the top before filtering; a clamp to 0 holds whatever the
            // size, so passing the pre-filter size is harmless.
            this.listView.setScrollOffset(0, this.filteredIndexes.size());
            this.rebuildFilteredIndexes();
            this.updateVisibleButtons();
        });
        this.m_142416_(this.searchBox);

        for (int row = 0; row < VISIBLE_ROWS; row++) {
            final int visibleRow = row;
            // Each button captures its row, not a mod, so which mod it toggles is looked up at
            // click time from the current offset and filter.
            Button button = Button.m_253074_(Component.m_237119_(), ignored -> this.toggleVisibleRow(visibleRow))
                .m_252987_(this.f_97735_ + 12, this.f_97736_ + LIST_TOP + row * BUTTON_SPACING, this.f_97726_ - 40, BUTTON_HEIGHT)
                .m_253136_();
            this.modButtons.add(this.m_142416_(button));
        }

        // The filter and the labels are built last, once every row button exists.
        this.rebuildFilteredIndexes();
        this.updateVisibleButtons();
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        // Relabels each time this hook runs, so exclusion changes synced from the server show
        // without a click.
        this.updateVisibleButtons();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While the search box has focus, any key but Escape stops here and never scrolls the
        // list.
        if (keyCode != 256 && this.searchBox.m_93696_() && (this.searchBox.m_7933_(keyCode, scanCode, modifiers) || this.searchBox.m_94204_())) {
            return true;
        }

        // Down arrow
        if (keyCode == 264) {
            // The step is 5 rows when m_96638_ reports true, else 1; the clamp in setScrollOffset
            // stops at either end.
            int step = this.m_96638_() ? FAST_SCROLL_STEP : NORMAL_SCROLL_STEP;
            this.listView.setScrollOffset(this.listView.getScrollOffset() + step, this.filteredIndexes.size());
            this.updateVisibleButtons();
            return true;
        }

        // Up arrow
        if (keyCode == 265) {
            int step = this.m_96638_() ? FAST_SCROLL_STEP : NORMAL_SCROLL_STEP;
            this.listView.setScrollOffset(this.listView.getScrollOffset() - step, this.filteredIndexes.size());
            this.updateVisibleButtons();
            return true;
        }

        // Page down
        if (keyCode == 267) {
            // Moves a full page of 7 rows; e.g. with 30 results, offset 10 moves to 17, while
            // offset 20 clamps to the maximum of 23.
            this.listView.setScrollOffset(this.listView.getScrollOffset() + PAGE_SCROLL_STEP, this.filteredIndexes.size());
            this.updateVisibleButtons();
            return true;
        }

        // Page up
        if (keyCode == 266) {
            this.listView.setScrollOffset(this.listView.getScrollOffset() - PAGE_SCROLL_STEP, this.filteredIndexes.size());
            this.updateVisibleButtons();
            return true;
        }

        // Home
        if (keyCode == 268) {
            this.listView.setScrollOffset(0, this.filteredIndexes.size());
            this.updateVisibleButtons();
            return true;
        }

        // End
        if (keyCode == 269) {
            // The total always exceeds the maximum offset, and the clamp turns it into total minus
            // 7 (0 when 7 or fewer), which is the last full page.
            this.listView.setScrollOffset(this.filteredIndexes.size(), this.filteredIndexes.size());
            this.updateVisibleButtons();
            return true;
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Uses the same bar and thumb formulas as the background drawing, so the drawn thumb is
        // the grab area; with 7 or fewer results it spans the whole bar, and the drag that starts
        // there is then ignored.
        int barX = this.getScrollbarX();
        int thumbY = this.getThumbY();
        int thumbHeight = this.getThumbHeight();

        // Check if click is on thumb
        if (mouseX >= barX && mouseX <= barX + SCROLLBAR_WIDTH && mouseY >= thumbY && mouseY <= thumbY + thumbHeight) {
            this.draggingScrollbar = true;
            this.scrollbarDragOffset = (int)mouseY - thumbY;
            return true;
        }

        // Focus search box
        this.searchBox.m_93692_(this.searchBox.m_5953_(mouseX, mouseY));
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Cleared on any button release, even when no drag was running.
        this.draggingScrollbar = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (!this.draggingScrollbar) {
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }

        int total = this.filteredIndexes.size();
        // With nothing to scroll, the drag is still consumed so it does not reach other widgets.
        if (total <= VISIBLE_ROWS) {
            return true;
        }

        int thumbHeight = this.getThumbHeight();
        int available = this.getScrollbarHeight() - thumbHeight;
        // The thumb's top relative to the bar, kept at the grab offset and clamped to the track.
        int thumbY = (int)mouseY - this.scrollbarDragOffset - this.getScrollbarY();
        thumbY = Mth.m_14045_(thumbY, 0, available);

        int maxOffset = total - VISIBLE_ROWS;
        // Linear map from track position to offset; e.g. with 20 results the thumb is 49 tall, the
        // track leaves 92, and a thumb top of 46 gives 46 * 13 / 92 = 6.
        this.listView.setScrollOffset(thumbY * maxOffset / available, total);
        this.updateVisibleButtons();
        return true;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        // Typed characters go to the search box first when it has focus, and its responder then
        // refilters the list.
        if (this.searchBox.m_93696_() && this.searchBox.m_5534_(codePoint, modifiers)) {
            return true;
        }
        return super.m_5534_(codePoint, modifiers);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // With one page or less, the wheel does nothing here and the event goes on to super.
        if (this.filteredIndexes.size() <= VISIBLE_ROWS) {
            return super.m_6050_(mouseX, mouseY, delta);
        }

        int step = this.m_96638_() ? FAST_SCROLL_STEP : NORMAL_SCROLL_STEP;
        // A positive delta scrolls up toward offset 0; e.g. a delta of 1 with step 1 lowers the
        // offset by 1.
        int direction = -(int)Math.signum(delta);
        int oldOffset = this.listView.getScrollOffset();
        this.listView.setScrollOffset(oldOffset + direction * step, this.filteredIndexes.size());
        // At either end the offset cannot change, and returning false lets the event go on
        // unhandled.
        if (oldOffset == this.listView.getScrollOffset()) {
            return false;
        }
        this.updateVisibleButtons();
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The first call paints below what super draws, and the last call paints on top of it.
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;
        graphics.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, 0xFF202020); // Main background
        graphics.m_280509_(x, y, x + this.f_97726_, y + BUTTON_SPACING, 0xFF353535); // Header
        graphics.m_280509_(x + 8, y + HEADER_HEIGHT, x + this.f_97726_ - 20, y + this.f_97727_ - 1, 0xFF151515); // List background

        // Draw scrollbar
        int barX = x + this.f_97726_ - 16;
        // Same geometry as getScrollbarX, getScrollbarY and getScrollbarHeight: the bar runs from
        // 57 to 198 in the panel, a height of 141.
        int barY = y + LIST_TOP;
        int barBottom = y + this.f_97727_ - 9;
        int barHeight = barBottom - barY;
        int barRight = barX + SCROLLBAR_WIDTH;

        // Draw scrollbar background
        graphics.m_280509_(barX, barY, barRight, barBottom, 0xFF2A2A2A);

        // Draw thumb only when the list is longer than the visible rows
        int total = this.filteredIndexes.size();
        if (total > VISIBLE_ROWS) {
            // The thumb height is the visible share of the bar, with a minimum of 16; e.g. 100
            // results give 141 * 7 / 100 = 9, which is raised to 16.
            int thumbHeight = Math.max(16, barHeight * VISIBLE_ROWS / total);
            int maxOffset = total - VISIBLE_ROWS;
            int thumbY = barY;
            if (maxOffset > 0) {
                // The thumb travels the bar minus its own height, in proportion to the offset over
                // its maximum, so the last page puts it at the bottom.
                thumbY += (barHeight - thumbHeight) * this.listView.getScrollOffset() / maxOffset;
            }
            graphics.m_280509_(barX, thumbY, barRight, thumbY + thumbHeight, 0xFFAAAAAA);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Label coordinates are relative to the panel's top-left corner, unlike the background
        // pass, which adds the panel position itself.
        graphics.m_280614_(this.f_96547_, this.f_96539_, 12, 7, 0xFFFFFF, false);
        // Shows the filtered count, not the total number of mods.
        graphics.m_280614_(this.f_96547_, Component.m_237110_("ixnolio.menu.mod_exclusions.mods_count", this.filteredIndexes.size()), 12, 50, 0xAAAAAA, false);

        if (this.filteredIndexes.isEmpty()) {
            // Centred horizontally in the panel, over the empty row area.
            graphics.m_280653_(this.f_96547_, Component.m_237115_("ixnolio.menu.mod_exclusions.no_results"), this.f_97726_ / 2, 95, 0xAAAAAA);
        }
    }

    private void rebuildFilteredIndexes() {
        this.filteredIndexes.clear();
        // Before the search box exists the query is empty and every mod matches; input is trimmed
        // and lower-cased, so " Ixno " looks for "ixno".
        String query = this.searchBox == null ? "" : this.searchBox.m_94155_().trim().toLowerCase(Locale.ROOT);
        List<String> modIds = this.f_97732_.getModIds();
        for (int index = 0; index < modIds.size(); index++) {
            String modId = modIds.get(index);
            String displayName = this.f_97732_.getDisplayName(modId);
            // Case-insensitive substring match against the display name or the id; e.g. the query
            // "zoo" keeps id "zoo" even when its display name is "Animals".
            if (query.isEmpty() || displayName.toLowerCase(Locale.ROOT).contains(query) || modId.toLowerCase(Locale.ROOT).contains(query)) {
                this.filteredIndexes.add(index);
            }
        }
    }

    private void updateVisibleButtons() {
        for (int row = 0; row < this.modButtons.size(); row++) {
            Button button = this.modButtons.get(row);
            // This index may point past the filtered list, so isVisible is checked before it is
            // used.
            int filteredIndex = this.listView.getModelIndex(row);
            boolean visible = this.listView.isVisible(row, this.filteredIndexes.size());
            // Both flags follow visibility, so rows past the end of the results neither show nor
            // take clicks.
            button.f_93624_ = visible;
            button.f_93623_ = visible;
            if (visible) {
                int modIndex = this.filteredIndexes.get(filteredIndex);
                String modId = this.f_97732_.getModIds().get(modIndex);
                String displayName = this.f_97732_.getDisplayName(modId);
                // Reads the menu's slot for the full-list index, so it shows the last value synced
                // from the server rather than the click itself.
                Component state = this.f_97732_.isModExcluded(modIndex)
                    ? Component.m_237115_("ixnolio.menu.mod_exclusions.excluded").m_130938_(style -> style.m_178520_(0x55FF55))
                    : Component.m_237115_("ixnolio.menu.mod_exclusions.included").m_130938_(style -> style.m_178520_(0xFF5555));
                button.m_93666_(Component.m_237119_().m_7220_(state).m_7220_(Component.m_237113_("  ")).m_7220_(Component.m_237113_(displayName).m_130938_(style -> style.m_178520_(0xFFFFFF))));
            }
        }
    }

    private int getScrollbarX() {
        return this.f_97735_ + this.f_97726_ - 16;
    }

    private int getScrollbarY() {
        return this.f_97736_ + LIST_TOP;
    }

    private int getScrollbarHeight() {
        // Gives 207 - 57 - 9 = 141.
        return f_97727_ - LIST_TOP - 9;
    }

    private int getThumbHeight() {
        int total = this.filteredIndexes.size();
        // With one page or less, the thumb fills the whole bar.
        if (total <= VISIBLE_ROWS) {
            return this.getScrollbarHeight();
        }
        return Math.max(16, this.getScrollbarHeight() * VISIBLE_ROWS / total);
    }

    private int getThumbY() {
        int total = this.filteredIndexes.size();
        if (total <= VISIBLE_ROWS) {
            return this.getScrollbarY();
        }
        int maxOffset = total - VISIBLE_ROWS;
        // Same proportion as the thumb drawn in the background pass.
        return this.getScrollbarY() + (this.getScrollbarHeight() - this.getThumbHeight()) * this.listView.getScrollOffset() / maxOffset;
    }

    private void toggleVisibleRow(int visibleRow) {
        int filteredIndex = this.listView.getModelIndex(visibleRow);
        // Guards against a row beyond the results and against missing f_96541_ or f_91072_
        // references; rows past the end are normally inactive anyway.
        if (filteredIndex >= this.filteredIndexes.size() || this.f_96541_ == null || this.f_96541_.f_91072_ == null) {
            return;
        }
        // Sends the menu's container id and the full-list index, which the menu's button handler
        // checks against getModIds before toggling.
        this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, this.filteredIndexes.get(filteredIndex));
    }
}
