/*
 * Builds the /clearlag command tree on a Brigadier dispatcher. Its subcommands can run a clear at
 * once, change or report the timer, reload the configured interval, cancel the next scheduled
 * clear, and manage the entity exclusion list. Timer subcommands delegate to ClearLagScheduler,
 * which reads and writes the world's ClearLagSavedData. Exclude subcommands change
 * ClearLagExclusions, which rewrites its text file on each add or remove. Every subcommand except
 * info requires permission level 4, and the check placed on exclude covers all of its children.
 * Handlers return 1 on success, and mods returns 0 when the source is not a player.
 */
package net.ixnolio;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.ixnolio.gui.ModExclusionMenu;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class ClearCommands {

    /**
     * Called from IxnoLio.onRegisterCommands each time the game fires its command registration
     * event.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("clearlag")

                .then(Commands.m_82127_("now")
                    .requires(src -> src.m_6761_(4))
                    .executes(ctx -> {
                        // Iterates the levels of the static IxnoLio.server, which
                        // ServerStartingEvent sets, rather than the server taken from the command
                        // source.
                        for (ServerLevel level : IxnoLio.server.m_129785_()) {
                            ClearHandler.clearEntities(level);
                        }
                        // Reset global timer
                        ClearLagScheduler.resetClearLagTimer();

                        // Replies with a translation key so the text comes from the language
                        // files; the true flag also reports the action to other operators.
                        ctx.getSource().m_288197_(() ->
                            Component.m_237115_("ixnolio.command.now_success")
                                .m_130938_(style ->
                                    style.m_178520_(0x00FF00)
                                )
                        , true);
                        return 1;
                    })
                )

                .then(Commands.m_82127_("settime")
                    .requires(src -> src.m_6761_(4))
                    .then(Commands.m_82129_("minutes", IntegerArgumentType.integer(1))
                        .executes(ctx -> {
                            // The integer(1) argument type rejects values below 1, so minutes is
                            // at least 1 here and has no upper bound.
                            int minutes = IntegerArgumentType.getInteger(ctx, "minutes");
                            // Setting the interval also zeroes elapsed ticks and clears any
                            // pending cancel, so the countdown restarts from the full new
                            // interval.
                            ClearLagScheduler.setClearIntervalMinutes(minutes);

                            ctx.getSource().m_288197_(() ->
                                Component.m_237110_("ixnolio.command.settime_success", minutes)
                            , true);
                            return 1;
                        })
                    )
                )

                .then(Commands.m_82127_("info")
                    .executes(ctx -> {
                        // Built from interval ticks minus elapsed ticks, truncated to whole
                        // seconds; for example 36000 - 100 = 35900 ticks gives 1795 s, shown as
                        // "29 minutes 55 secondes".
                        String timeLeft = ClearLagScheduler.getRemainingTimeFormatted();

                        // The false flag keeps this reply to the caller only, since info is open
                        // to everyone.
                        ctx.getSource().m_288197_(() ->
                            Component.m_237110_("ixnolio.command.info", timeLeft)
                                .m_130938_(style ->
                                    style.m_178520_(0x55FF55)
                                )
                        , false);
                        return 1;
                    })
                )

                .then(Commands.m_82127_("reload")
                    .requires(src -> src.m_6761_(4))
                    .executes(ctx -> {
                        // Re-reads only the configured interval and, through
                        // setClearIntervalMinutes, restarts the timer; exclusions reload
                        // separately through exclude reload.
                        ClearLagScheduler.reloadConfig();

                        ctx.getSource().m_288197_(() ->
                            Component.m_237115_("ixnolio.command.reload_success")
                                .m_130938_(style ->
                                    style.m_178520_(0x55FF55)
                                )
                        , true);
                        return 1;
                    })
                )

                .then(Commands.m_82127_("cancel")
                    .requires(src -> src.m_6761_(4))
                    .executes(ctx -> {
                        // Only flags the coming clear; the timer keeps running, and when it
                        // reaches the interval the scheduler announces the cancel instead of
                        // clearing.
                        ClearLagScheduler.cancelClearLag();
                        MinecraftServer server = ctx.getSource().m_81377_();
                        // The notice goes straight to every online player rather than through the
                        // source, so a console caller gets no reply.
                        for (ServerPlayer player : server.m_6846_().m_11314_()) {
                            player.m_213846_(Component.m_237115_("ixnolio.command.cancelled")
                                .m_130938_(style ->
                                    style.m_178520_(0xFF5555)
                                )
                            );
                        }
                        return 1;
                    })
                )

                .then(Commands.m_82127_("exclude")
                    .requires(src -> src.m_6761_(4))

                    .then(Commands.m_82127_("add")
                        .then(Commands.m_82129_("entity", StringArgumentType.greedyString())
                            .executes(ctx -> {
                                // greedyString takes the rest of the line, spaces included; quotes
                                // are stripped so the quoted id that list's click action sends
                                // matches the stored id.
                                String input = StringArgumentType.getString(ctx, "entity").replace("\"", "");
                                // The id is stored exactly as typed, with no check that it names a
                                // real entity; the "modid:*" form matches a whole namespace.
                                ClearLagExclusions.addExcludedEntity(input);
                                ctx.getSource().m_288197_(() ->
                                    Component.m_237110_("ixnolio.exclude_added", input),
                                    true
                                );
                                return 1;
                            })
                        )
                    )

                    .then(Commands.m_82127_("remove")
                        .then(Commands.m_82129_("entity", StringArgumentType.greedyString())
                            .executes(ctx -> {
                                String input = StringArgumentType.getString(ctx, "entity").replace("\"", "");
                                // Removing an id that is absent changes nothing in memory but
                                // still rewrites the file.
                                ClearLagExclusions.removeExcludedEntity(input);
                                ctx.getSource().m_288197_(() ->
                                    Component.m_237110_("ixnolio.exclude_removed", input),
                                    true
                                );
                                return 1;
                            })
                        )
                    )

                    .then(Commands.m_82127_("list")
                        .executes(ctx -> {
                            // An empty set produces one line filled with "None" instead of an
                            // empty reply.
                            if (ClearLagExclusions.getExcludedEntities().isEmpty()) {
                                ctx.getSource().m_288197_(() ->
                                    Component.m_237110_("ixnolio.excluded_entities_list", "None"),
                                    false
                                );
                            } else {
                                for (String entityId : ClearLagExclusions.getExcludedEntities()) {
                                    // Each id gets its own red line; clicking it runs exclude
                                    // remove with the id in quotes, which the remove handler
                                    // strips again.
                                    Component line = Component.m_237110_("ixnolio.exclude_remove_button", entityId)
                                        .m_130938_(style ->
                                            style
                                                .m_131148_(TextColor.m_131266_(0xFF5555))
                                                .m_131142_(new ClickEvent(
                                                    ClickEvent.Action.RUN_COMMAND,
                                                    "/clearlag exclude remove \"" + entityId + "\""
                                                ))
                                                .m_131144_(new HoverEvent(
                                                    HoverEvent.Action.f_130831_,
                                                    Component.m_237110_("ixnolio.exclude_remove_hover", entityId)
                                                ))
                                        );

                                    // line is a fresh local on each pass, so the supplier captures
                                    // this iteration's component.
                                    ctx.getSource().m_288197_(() -> line, false);
                                }
                            }
                            return 1;
                        })
                    )

                    .then(Commands.m_82127_("reload")
                        .executes(ctx -> {
                            // Discards the in-memory set and re-reads the file, so edits made by
                            // hand on disk take effect.
                            ClearLagExclusions.loadExclusions();
                            ctx.getSource().m_288197_(() ->
                                Component.m_237115_("ixnolio.exclusions_reloaded"),
                                true
                            );
                            return 1;
                        })
                    )

                    .then(Commands.m_82127_("mods")
                        .executes(ctx -> {
                            // The executing entity is null for the console or a command block;
                            // instanceof is false for null, so those sources take the error
                            // branch.
                            Entity executor = ctx.getSource().m_81373_();

                            if (executor instanceof ServerPlayer player) {
                                // Opens the mod exclusion menu for the calling player.
                                ModExclusionMenu.open(player);
                                return 1;
                            } else {
                                ctx.getSource().m_81352_(
                                    Component.m_237113_("Cette commande doit être exécutée par un joueur.")
                                );
                                // Zero tells Brigadier the command did not succeed.
                                return 0;
                            }
                        })
                    )
                )
        );
    }
}
