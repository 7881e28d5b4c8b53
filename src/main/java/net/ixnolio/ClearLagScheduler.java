/*
 * Drives the periodic clear from the server tick. At the end phase of each tick it advances the
 * elapsed counter in ClearLagSavedData, warns players at one minute, and counts down each second
 * from fifteen. At the interval it either clears all levels or announces the cancel, then restarts
 * the cycle. The other static methods, called from commands, change the same saved data and do
 * nothing while IxnoLio.server is null.
 */
package net.ixnolio;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ClearLagScheduler {

    private static final int WARNING_ONE_MINUTE = 60 * 20; // 1 minute warning
    private static final int COUNTDOWN_START = 15 * 20;    // Start countdown at 15 seconds

    private static ClearLagSavedData getData(MinecraftServer server) {
        return ClearLagSavedData.get(server);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires at both START and END of each tick; keeping END only counts each
        // tick once.
        if (event.phase != TickEvent.Phase.END) return;

        MinecraftServer server = IxnoLio.server;
        if (server == null) return;

        ClearLagSavedData data = getData(server);
        int ticksElapsed = data.getTicksElapsed();
        int intervalTicks = data.getIntervalTicks();
        boolean cancelled = data.isClearLagCancelled();

        if (intervalTicks <= 0) return; //If the time is 0, no clearlag can be done

        ticksElapsed++;
        // Writing the counter marks the data dirty on every tick.
        data.setTicksElapsed(ticksElapsed);

        int ticksLeft = intervalTicks - ticksElapsed;

        // Equality sends the warning once; at 30 minutes it fires when elapsed reaches 34800. With
        // a 1-minute interval the first increment already leaves 1199, so no warning is sent.
        if (ticksLeft == WARNING_ONE_MINUTE) {
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                player.m_213846_(ClearLagMessages.colored(
                        Component.m_237115_("ixnolio.warning_one_minute"),
                        0xFFFF55
                ));
            }
        }

        // Fires at 300, 280, ..., 20 ticks left, showing 15 down to 1 seconds; zero is excluded
        // because the clear happens on that tick.
        if (ticksLeft <= COUNTDOWN_START && ticksLeft > 0 && ticksLeft % 20 == 0) {
            int secondsLeft = ticksLeft / 20;
            for (ServerPlayer player : server.m_6846_().m_11314_()) {
                player.m_213846_(ClearLagMessages.countdownMessage(secondsLeft));
            }
        }

        if (ticksElapsed >= intervalTicks) {
            if (!cancelled) {
                for (ServerLevel level : server.m_129785_()) {
                    ClearHandler.clearEntities(level);
                }
            } else {
                for (ServerPlayer player : server.m_6846_().m_11314_()) {
                    player.m_213846_(ClearLagMessages.colored(
                            Component.m_237115_("ixnolio.clear_lag_cancelled"),
                            0xFF5555
                    ));
                }
            }
            // Reset after both branches, so a cancel skips only one cycle.
            data.setTicksElapsed(0);
            data.setClearLagCancelled(false);
        }
    }

    public static void setClearIntervalMinutes(int minutes) {
        MinecraftServer server = IxnoLio.server;
        if (server == null) return;

        ClearLagSavedData data = getData(server);
        data.setIntervalMinutes(minutes);
        data.setTicksElapsed(0);       // reset timer
        data.setClearLagCancelled(false); // reset cancel
    }

    public static String getRemainingTimeFormatted() {
        MinecraftServer server = IxnoLio.server;
        // Fallback text used before the server reference is set.
        if (server == null) return "0 minutes 0 secondes";

        ClearLagSavedData data = getData(server);
        int remaining = data.getRemainingTicks();

        // Integer division truncates, so the 19 ticks before a full second are dropped.
        int seconds = remaining / 20;
        int minutes = seconds / 60;
        seconds = seconds % 60;

        return minutes + " minutes " + seconds + " secondes";
    }

    public static void reloadConfig() {
        // Re-apply the configured interval
        setClearIntervalMinutes(ClearLagConfig.CLEARLAG_INTERVAL_MINUTES.get());
    }

    public static void cancelClearLag() {
        MinecraftServer server = IxnoLio.server;
        if (server == null) return;

        ClearLagSavedData data = getData(server);
        // Only sets the flag; the counter keeps advancing.
        data.setClearLagCancelled(true);
    }

    public static void resetClearLagTimer() {
        MinecraftServer server = IxnoLio.server;
        if (server == null) return;

        ClearLagSavedData data = getData(server);
        // resetTimer also clears the cancel flag, so a manual clear drops any pending cancel.
        data.resetTimer();
    }
}
