/*
 * Forge mod entry point. At mod load the constructor registers the setup listener and menu types
 * on the mod bus, registers the config and loads exclusions from disk. Its static handlers on the
 * Forge bus store the running server at start and register /clearlag.
 */
package net.ixnolio;

import net.ixnolio.gui.ClearLagMenus;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(IxnoLio.MOD_ID)
@Mod.EventBusSubscriber
public class IxnoLio {
    public static final String MOD_ID = "ixnolio";
    /**
     * Shared global read by the scheduler and commands; null until ServerStartingEvent, and never
     * cleared here.
     */
    public static MinecraftServer server;

    public IxnoLio() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(this::setup);

        ClearLagMenus.MENU_TYPES.register(bus);


        // Register config
        ClearLagConfig.register();

        // Load entity exclusions from disk
        ClearLagExclusions.loadExclusions();
    }

    private void setup(final FMLCommonSetupEvent event) {
        System.out.println("IxnoLio loaded!");
    }

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        // Setting the field here is what lets the tick handler and commands start working.
        server = event.getServer();
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ClearCommands.register(event.getDispatcher());
    }

	/**
	 * True when the configured interval value is non-null.
	 */
	public static boolean isConfigLoaded() {
	    // Check if config values are ready to be accessed
	    return ClearLagConfig.CLEARLAG_INTERVAL_MINUTES.get() != null;
	}

}
