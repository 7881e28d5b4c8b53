// The example host, a plain stand-in for Forge and Minecraft: loads the mod as Forge does and runs a world.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ExampleHost {
    private static Minecraft minecraft;
    private final StringBuilder output = new StringBuilder();
    private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    private MinecraftServer server;
    private ServerPlayer player;

    /** Launches the game once, then starts the world in that folder with one local operator online. */
    public ExampleHost(Path extraMods, Path world) throws Exception {
        if (minecraft == null) {
            launch(extraMods);
        }
        for (String level : List.of("overworld", "the_nether", "the_end")) {
            levels.put(level, new ServerLevel(level, world.resolve(level)));
        }
        server = new MinecraftServer(List.copyOf(levels.values()));
        // Only ServerStartingEvent is posted, unlike Forge, which also posts the about-to-start
        // and started events; the player joins without any logged-in event.
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        player = new ServerPlayer(server.m_129783_(), 4, message -> print("[chat] ", message));
        server.m_129783_().entities.add(player);
        server.m_6846_().m_11314_().add(player);
        minecraft.player = player;
        minecraft.setScreen(null);
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(Path.of(args[0]), Path.of("world"));
        System.out.println("World started: type lines as the README shows.");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (host.server != null && (line = input.readLine()) != null) {
            try {
                System.out.print(host.run(line));
            } catch (RuntimeException e) {
                System.out.println("Could not run that line: " + e);
            }
        }
    }

    /** Does as Forge: the installed mods, then IxnoLio found by its annotations, constructed and set up. */
    private static void launch(Path extraMods) throws Exception {
        minecraft = new Minecraft();
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "player"), EntityType.PLAYER);
        // The installed mods, one a line: modid|Display Name|entity,entity
        List<String> mods = new ArrayList<>(List.of("minecraft|Minecraft|zombie,item,villager", "forge|Forge|"));
        mods.addAll(Files.readAllLines(extraMods));
        for (String line : mods) {
            String[] fields = line.split("\\|", -1);
            ModList.get().add(new ModContainer(fields[0], fields[1]));
            for (String type : fields[2].split(",")) {
                if (!type.isEmpty()) {
                    ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(fields[0], type), new EntityType<>());
                }
            }
        }

        URL modsToml = ExampleHost.class.getClassLoader().getResource("META-INF/mods.toml");
        Config mod = new TomlParser().parse(modsToml).<List<Config>>get("mods").get(0);
        String modId = mod.get("modId");
        ModList.get().add(new ModContainer(modId, mod.get("displayName")));
        Language.load(modId);

        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        // Every class of the mod file, loaded without being initialised, as Forge's scan reads them
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path classFile : classFiles) {
            String name = root.relativize(classFile).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
            Class<?> type = Class.forName(name, false, ExampleHost.class.getClassLoader());
            if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                modClass = type;
            }
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                subscribers.add(type);
            }
        }

        EventBus modBus = new EventBus();
        FMLJavaModLoadingContext.modEventBus = modBus;
        ModLoadingContext.get().activeModId = modId;
        modClass.getConstructor().newInstance();
        for (Class<?> subscriber : subscribers) {
            boolean modBusSubscriber = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        // Posted for two registries only; Forge posts RegisterEvent once for every registry.
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.MENU_TYPES));
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.load(Path.of("config"));
        }
        // Both setups run here in turn on one thread; Forge dispatches them to mods in parallel.
        modBus.post(new FMLCommonSetupEvent());
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.runEnqueuedWork();
    }

    /** Runs one typed line and gives back what it printed. */
    public String run(String line) throws Exception {
        Screen shown = minecraft.screen;
        boolean render = false;
        if (line.startsWith(".")) {
            render = hostLine(line.substring(1).trim().split(" +"));
        } else if (line.startsWith("/")) {
            command(line.substring(1), new CommandSourceStack(server, player, player.permissionLevel, player::m_213846_));
        } else if (!line.isBlank()) {
            command(line, new CommandSourceStack(server, null, 4, message -> print("[console] ", message)));
        }
        if (minecraft.screen != null && (render || minecraft.screen != shown)) {
            GuiGraphics graphics = new GuiGraphics();
            minecraft.screen.m_88315_(graphics, 0, 0, 0);
            output.append("[screen]\n").append(graphics);
        }
        String printed = output.toString();
        output.setLength(0);
        return printed;
    }

    private void command(String command, CommandSourceStack source) {
        try {
            server.dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    /** Runs a host line; true when it ticks or drives the screen, which is then rendered. */
    private boolean hostLine(String[] words) throws IOException {
        Screen screen = minecraft.screen;
        switch (words[0]) {
            case "tick" -> {
                for (int tick = 0, ticks = Integer.parseInt(words[1]); tick < ticks; tick++) {
                    // Only the two server tick events are posted; no level, entity or player is
                    // ticked, as Minecraft would do each tick.
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
                    minecraft.syncMenu();
                    if (minecraft.screen != null) {
                        minecraft.screen.tick();
                    }
                }
                return true;
            }
            case "summon" -> {
                ServerLevel level = levels.get(words.length > 2 ? words[2] : "overworld");
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(words[1]));
                level.entities.add(new Entity(Objects.requireNonNull(type, "No entity type " + words[1]), level));
            }
            case "entities" -> {
                for (ServerLevel level : server.m_129785_()) {
                    output.append(level.name).append(": ").append(level.entities.stream()
                        .map(entity -> String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())))
                        .collect(Collectors.joining(" "))).append('\n');
                }
            }
            case "perm" -> player.permissionLevel = Integer.parseInt(words[1]);
            case "stop" -> {
                // No server stopping events are posted, unlike Forge.
                for (ServerLevel level : server.m_129785_()) {
                    level.m_8895_().save();
                }
                minecraft.setScreen(null);
                server = null;
                output.append("World saved, server stopped.\n");
            }
            case "type", "key", "click", "drag", "scroll" -> {
                if (screen == null) {
                    output.append("No screen is open.\n");
                } else {
                    screenLine(screen, words);
                }
                return true;
            }
            default -> output.append("Unknown host line.\n");
        }
        return false;
    }

    private void screenLine(Screen screen, String[] words) {
        Screen.shiftDown = words[words.length - 1].equals("shift");
        if (words[0].equals("type")) {
            words[1].chars().forEach(character -> screen.m_5534_((char) character, 0));
        } else {
            double[] at = Arrays.stream(words, 1, words.length - (Screen.shiftDown ? 1 : 0)).mapToDouble(Double::parseDouble).toArray();
            switch (words[0]) {
                case "key" -> screen.m_7933_((int) at[0], 0, 0);
                case "click" -> {
                    screen.m_6375_(at[0], at[1], 0);
                    screen.m_6348_(at[0], at[1], 0);
                }
                case "drag" -> {
                    screen.m_6375_(at[0], at[1], 0);
                    screen.m_7979_(at[2], at[3], 0, at[2] - at[0], at[3] - at[1]);
                    screen.m_6348_(at[2], at[3], 0);
                }
                default -> screen.m_6050_(at[0], at[1], at[2]);
            }
        }
        Screen.shiftDown = false;
    }

    /** What a player reads, with the command a click runs. */
    private void print(String prefix, Component message) {
        output.append(prefix).append(message.getString());
        if (message.getStyle().clickEvent() != null) {
            output.append("  (click: ").append(message.getStyle().clickEvent().value()).append(')');
        }
        output.append('\n');
    }
}
