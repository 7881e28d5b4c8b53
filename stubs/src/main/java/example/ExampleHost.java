// The example host: a plain stand-in that does Forge's and Minecraft's part, loads the mod as Forge does, runs a
// world with one local operator and reads typed lines. It is not part of the mod.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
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
import net.minecraftforge.eventbus.api.IEventBus;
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
    private MinecraftServer server;
    private ServerPlayer player;

    /** Launches the game once, then starts the world in that folder with one local operator online. */
    public ExampleHost(Path extraMods, Path world) throws Exception {
        if (minecraft == null) {
            launch(extraMods);
        }
        this.server = new MinecraftServer(List.of(
            new ServerLevel("overworld", world.resolve("data")),
            new ServerLevel("the_nether", world.resolve("DIM-1/data")),
            new ServerLevel("the_end", world.resolve("DIM1/data"))));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(this.server.dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this.server));
        this.player = new ServerPlayer(this.server.m_129783_(), 4, message -> this.print("[chat] ", message));
        this.server.m_129783_().entities.add(this.player);
        this.server.m_6846_().m_11314_().add(this.player);
        minecraft.player = this.player;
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
        ModList.get().add(new ModContainer("minecraft", "Minecraft"));
        ModList.get().add(new ModContainer("forge", "Forge"));
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "player"), EntityType.PLAYER);
        for (String type : List.of("zombie", "item", "villager")) {
            ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", type), new EntityType<>());
        }
        // Further mods, one a line: modid|Display Name|entity,entity
        for (String line : Files.readAllLines(extraMods)) {
            String[] fields = line.split("\\|");
            if (fields.length == 3) {
                ModList.get().add(new ModContainer(fields[0], fields[1]));
                for (String type : fields[2].split(",")) {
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

        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.set(modBus);
        ModLoadingContext.get().activeModId = modId;
        modClass.getConstructor().newInstance();
        for (Class<?> subscriber : subscribers) {
            boolean modBusSubscriber = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD;
            (modBusSubscriber ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
        }
        modBus.post(new RegisterEvent(ForgeRegistries.ENTITY_TYPES));
        modBus.post(new RegisterEvent(ForgeRegistries.MENU_TYPES));
        for (ModConfig config : ModLoadingContext.get().configs) {
            config.load(Path.of("config"));
        }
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
            render = this.hostLine(line.substring(1).trim().split(" +"));
        } else if (line.startsWith("/")) {
            this.command(line.substring(1), new CommandSourceStack(this.server, this.player, this.player.permissionLevel, this.player::m_213846_));
        } else if (!line.isBlank()) {
            this.command(line, new CommandSourceStack(this.server, null, 4, message -> this.print("[console] ", message)));
        }
        if (minecraft.screen != null && (render || minecraft.screen != shown)) {
            GuiGraphics graphics = new GuiGraphics();
            minecraft.screen.m_88315_(graphics, 0, 0, 0);
            this.output.append("[screen]\n").append(graphics);
        }
        String printed = this.output.toString();
        this.output.setLength(0);
        return printed;
    }

    private void command(String command, CommandSourceStack source) {
        try {
            this.server.dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        }
    }

    /** Runs a host line; true when it ticks or drives the screen, which is then rendered. */
    private boolean hostLine(String[] words) throws IOException {
        Screen screen = minecraft.screen;
        switch (words[0]) {
            case "tick" -> {
                for (int tick = 0; tick < Integer.parseInt(words[1]); tick++) {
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
                ServerLevel level = this.level(words.length > 2 ? words[2] : "overworld");
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.parse(words[1]));
                if (type == null) {
                    throw new IllegalArgumentException("No entity type " + words[1]);
                }
                level.entities.add(new Entity(type, level));
            }
            case "entities" -> {
                for (ServerLevel level : this.server.m_129785_()) {
                    this.output.append(level.name).append(": ").append(level.entities.stream()
                        .map(entity -> String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())))
                        .collect(Collectors.joining(" "))).append('\n');
                }
            }
            case "perm" -> this.player.permissionLevel = Integer.parseInt(words[1]);
            case "stop" -> {
                for (ServerLevel level : this.server.m_129785_()) {
                    level.m_8895_().save();
                }
                minecraft.setScreen(null);
                this.server = null;
                this.output.append("World saved, server stopped.\n");
            }
            case "type", "key", "click", "drag", "scroll" -> {
                if (screen == null) {
                    this.output.append("No screen is open.\n");
                } else {
                    this.screenLine(screen, words);
                }
                return true;
            }
            default -> this.output.append("Unknown host line.\n");
        }
        return false;
    }

    private void screenLine(Screen screen, String[] words) {
        Screen.shiftDown = words[words.length - 1].equals("shift");
        switch (words[0]) {
            case "type" -> words[1].chars().forEach(character -> screen.m_5534_((char) character, 0));
            case "key" -> screen.m_7933_(Integer.parseInt(words[1]), 0, 0);
            case "click" -> {
                screen.m_6375_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
                screen.m_6348_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            }
            case "drag" -> {
                double x = Double.parseDouble(words[1]);
                double y = Double.parseDouble(words[2]);
                double toX = Double.parseDouble(words[3]);
                double toY = Double.parseDouble(words[4]);
                screen.m_6375_(x, y, 0);
                screen.m_7979_(toX, toY, 0, toX - x, toY - y);
                screen.m_6348_(toX, toY, 0);
            }
            default -> screen.m_6050_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
        }
        Screen.shiftDown = false;
    }

    private ServerLevel level(String name) {
        for (ServerLevel level : this.server.m_129785_()) {
            if (level.name.equals(name)) {
                return level;
            }
        }
        throw new IllegalArgumentException("No level " + name);
    }

    /** What a player reads, with the command a click runs. */
    private void print(String prefix, Component message) {
        this.output.append(prefix).append(message.getString());
        if (message.getStyle().clickEvent() != null) {
            this.output.append("  (click: ").append(message.getStyle().clickEvent().value()).append(')');
        }
        this.output.append('\n');
    }
}
