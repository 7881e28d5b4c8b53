/*
 * Keeps the scroll position over a window of visibleRows rows. setScrollOffset clamps it to 0
 * through max(0, total - visibleRows); e.g. 20 rows with 7 visible allow 0 to 13, and 3 rows allow
 * only 0. getModelIndex just adds the offset to the row, so callers check isVisible first.
 */
package net.ixnolio.gui;

import net.minecraft.util.Mth;

public class ModListView {
    private final int visibleRows;
    private int scrollOffset;

    public ModListView(int visibleRows) {
        this.visibleRows = visibleRows;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffset, int totalRows) {
        this.scrollOffset = Mth.m_14045_(scrollOffset, 0, Math.max(0, totalRows - visibleRows));
    }

    public void scroll(int direction, int totalRows) {
        this.setScrollOffset(this.scrollOffset + direction, totalRows);
    }

    public int getVisibleRows() {
        return visibleRows;
    }

    public boolean isVisible(int row, int totalRows) {
        return this.scrollOffset + row < totalRows;
    }

    public int getModelIndex(int visibleRow) {
        return this.scrollOffset + visibleRow;
    }
}
