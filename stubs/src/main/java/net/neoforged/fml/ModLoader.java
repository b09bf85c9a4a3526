// Stand-in for NeoForge's mod loader and the game's start: loads the mods named in META-INF/neoforge.mods.toml as NeoForge does and starts a plain server.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    public static MinecraftServer start(Path gameDir, Dist dist) throws Exception {
        Stream.of(Blocks.AIR, Items.AIR, EntityType.PLAYER, RecipeType.CRAFTING).forEach(v -> { });
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (modsToml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the class path");
        Config toml;
        try (InputStreamReader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            toml = new TomlParser().parse(reader);
        }
        List<Class<?>> classes = classesBeside(modsToml);
        List<IEventBus> modBuses = new ArrayList<>();
        for (Config mod : toml.<List<Config>>get("mods")) {
            String modId = mod.get("modId");
            IEventBus modBus = BusBuilder.builder().build();
            modBuses.add(modBus);
            ModContainer container = new ModContainer(modId, modBus, gameDir.resolve("config"));
            for (Class<?> c : classes) {
                Mod annotation = c.getAnnotation(Mod.class);
                if (annotation != null && annotation.value().equals(modId) && Arrays.asList(annotation.dist()).contains(dist)) construct(c, modBus, container);
            }
            for (Class<?> c : classes) {
                EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) subscribe(c, modBus);
            }
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES.values()) postAll(modBuses, new RegisterEvent(registry));
        postAll(modBuses, new FMLCommonSetupEvent());
        postAll(modBuses, new RegisterCapabilitiesEvent());
        if (dist == Dist.CLIENT) {
            postAll(modBuses, new RegisterMenuScreensEvent());
            postAll(modBuses, new FMLClientSetupEvent());
        }
        MinecraftServer server = new MinecraftServer(0L);
        server.start();
        return server;
    }

    private static void postAll(List<IEventBus> buses, Event event) {
        buses.forEach(bus -> bus.post(event));
    }

    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container) throws Exception {
        Constructor<?> constructor = modClass.getDeclaredConstructors()[0];
        // Any parameter other than IEventBus or ModContainer gets null, whereas NeoForge also
        // injects Dist and rejects unsupported parameter types.
        Object[] args = Arrays.stream(constructor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : null).toArray();
        constructor.setAccessible(true);
        constructor.newInstance(args);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> subscriber, IEventBus modBus) {
        for (Method method : subscriber.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) continue;
            Class eventType = method.getParameterTypes()[0];
            method.setAccessible(true);
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(eventType, (Consumer) event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private static List<Class<?>> classesBeside(URL modsToml) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        // Mods are read only from class folders on the class path, whereas NeoForge also loads
        // them from jar files.
        if (!modsToml.getProtocol().equals("file")) throw new IllegalStateException("Mods are loaded from class folders only: " + modsToml);
        Path root = Paths.get(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Paths.get(args.length > 0 ? args[0] : "run");
        MinecraftServer server = start(gameDir, Dist.CLIENT);
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES.values()) {
            List<String> ids = registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).map(Identifier::toString).toList();
            System.out.println(registry.key().identifier().getPath() + ": " + ids.size() + " " + ids);
        }
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB)
            System.out.println("creative tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + " (" + tab.getDisplayName().getString() + "): " + tab.getDisplayItems().size() + " entries");
        for (RecipeType<?> type : BuiltInRegistries.RECIPE_TYPE)
            System.out.println("recipes of type " + BuiltInRegistries.RECIPE_TYPE.getKey(type) + ": " + server.getRecipeManager().recipeMap().byType(type).size());
        server.tick(20);
    }
}
