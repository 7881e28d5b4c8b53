/*
 * Holds the persistent clear timer state: interval minutes, ticks elapsed and a cancel flag. It is
 * stored under the name "ixnolio" in one level's data storage, so one instance serves the whole
 * server. Every setter marks the data dirty so the game writes it on its next save. load rebuilds
 * the state from the saved tag, and m_7176_ writes the same three keys back.
 */
package net.ixnolio;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ClearLagSavedData extends SavedData {

    private static final String DATA_NAME = "ixnolio";

    /**
     * Defaults used when no saved data exists yet and the instance is built through the
     * no-argument constructor.
     */
    private int intervalMinutes = 30;
    private int ticksElapsed = 0;

    private boolean clearLagCancelled = false;

    // --- Save / Load ---
    public static ClearLagSavedData load(CompoundTag tag) {
        ClearLagSavedData data = new ClearLagSavedData();
        // A missing key reads as 0 or false, so data from an older save falls back to 30 minutes
        // below.
        data.intervalMinutes = tag.m_128451_("IntervalMinutes");
        data.ticksElapsed = tag.m_128451_("TicksElapsed");
        data.clearLagCancelled = tag.m_128471_("ClearLagCancelled");

        // Default fallback
        if (data.intervalMinutes <= 0) data.intervalMinutes = 30;

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128405_("IntervalMinutes", intervalMinutes);
        tag.m_128405_("TicksElapsed", ticksElapsed);
        tag.m_128379_("ClearLagCancelled", clearLagCancelled);
        return tag;
    }

    // --- Instance retrieval ---
    public static ClearLagSavedData get(MinecraftServer server) {
        DimensionDataStorage storage = server.m_129783_().m_8895_();
        // Returns the cached instance, loading it from disk with load or creating a new one on
        // first use.
        return storage.m_164861_(
                ClearLagSavedData::load,
                ClearLagSavedData::new,
                DATA_NAME
        );
    }

    // --- Getters / setters with dirty marking ---
    public int getIntervalMinutes() {
        return intervalMinutes;
    }

    public void setIntervalMinutes(int intervalMinutes) {
        this.intervalMinutes = intervalMinutes;
        m_77762_();
    }

    public int getTicksElapsed() {
        return ticksElapsed;
    }

    public void setTicksElapsed(int ticksElapsed) {
        this.ticksElapsed = ticksElapsed;
        m_77762_();
    }

    public boolean isClearLagCancelled() {
        return clearLagCancelled;
    }

    public void setClearLagCancelled(boolean clearLagCancelled) {
        this.clearLagCancelled = clearLagCancelled;
        m_77762_();
    }

    // --- Helper: compute ticks for interval ---
    public int getIntervalTicks() {
        // Assumes 20 ticks per second: 30 minutes gives 30 * 60 * 20 = 36000 ticks.
        return intervalMinutes * 60 * 20;
    }

    public int getRemainingTicks() {
        // For example, 36000 - 34800 = 1200 ticks, which is one minute left.
        return getIntervalTicks() - ticksElapsed;
    }

    // --- Reset timer ---
    public void resetTimer() {
        // Clears the cancel flag along with the counter, so a reset also drops a pending cancel.
        this.ticksElapsed = 0;
        this.clearLagCancelled = false;
        m_77762_();
    }
}
