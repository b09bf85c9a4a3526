/*
 * Boots the mod by wiring its config, registry contents and event handlers into the loader. The
 * constructor gets the mod event bus and registers config, registry contents and two mod-bus
 * listeners. It then hooks four player event classes and this instance onto the global game bus.
 * Capability registration exposes the item handlers of eight block entity types, and the nested
 * client-only class pairs eight menu types with their screens. Both of these call get() on
 * registry entries, so they rely on Mod_Registrys.register having attached its registers in the
 * constructor.
 */
package tormedor.simpeladdmod;

import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.slf4j.Logger;

import tormedor.simpeladdmod.events.Player_Fire_Gem_Events;
import tormedor.simpeladdmod.events.Player_Flight_Gem_Events;
import tormedor.simpeladdmod.events.Player_Interaction_Events;
import tormedor.simpeladdmod.events.Player_Totem_Gem_Events;
import tormedor.simpeladdmod.init.Mod_Config;
import tormedor.simpeladdmod.init.Mod_Registrys;
import tormedor.simpeladdmod.menu.screen.Crop_Growth_Screen;
import tormedor.simpeladdmod.menu.screen.Grinder_Netherite_Screen;
import tormedor.simpeladdmod.menu.screen.Grinder_Screen;
import tormedor.simpeladdmod.menu.screen.Harvester_Screen;
import tormedor.simpeladdmod.menu.screen.Netherite_Crafter_Screen;
import tormedor.simpeladdmod.menu.screen.Simpel_Spawner_Screen;
import tormedor.simpeladdmod.menu.screen.Tick_Accelerator_Screen;
import tormedor.simpeladdmod.menu.screen.Tool_Repair_Screen;

@Mod("simpeladdmod")
public class SimpelAdd
{

    /**
     * Static so that the static client handlers below can log through the same logger.
     */
    public static final Logger LOGGER = LogUtils.getLogger();



    /**
     * NeoForge calls this constructor and supplies the mod's own event bus and container;
     * game-wide events go through NeoForge.EVENT_BUS instead.
     */
    public SimpelAdd(IEventBus modEventBus, ModContainer modContainer)
    {
        Mod_Config.register(modContainer);

        // Listeners added by method reference take their event type from the parameter type. Both
        // setup and capability events fire on the mod bus, so they must be added here rather than
        // through the game-bus registration below.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerCapabilities);

        // The get() calls in registerCapabilities and registerScreens only resolve once these
        // registers have been attached to the mod bus and have run.
        Mod_Registrys.register(modEventBus);

        // Registering a Class object subscribes its static @SubscribeEvent methods only.
        NeoForge.EVENT_BUS.register(Player_Interaction_Events.class);
        NeoForge.EVENT_BUS.register(Player_Fire_Gem_Events.class);
        NeoForge.EVENT_BUS.register(Player_Flight_Gem_Events.class);
        NeoForge.EVENT_BUS.register(Player_Totem_Gem_Events.class);
        // Registering the instance subscribes its non-static @SubscribeEvent methods, which is how
        // onServerStarting is reached; registerCapabilities has no annotation and comes only
        // through addListener.
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Fires on the mod bus after registries are filled, so the get() lookups on block entity types
     * resolve here.
     */
    public void registerCapabilities(RegisterCapabilitiesEvent event)
    {
        // Each provider forwards the queried side unchanged, so each block entity decides per face
        // which item handler it exposes to pipes and other blocks.
        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                Mod_Registrys.Mod_Block_Entity.GRINDER_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                Mod_Registrys.Mod_Block_Entity.GRINDER_NETHERITE_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                Mod_Registrys.Mod_Block_Entity.NETHERITE_CRAFTER_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                Mod_Registrys.Mod_Block_Entity.CROP_GROWTH_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                Mod_Registrys.Mod_Block_Entity.HARVESTER_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                Mod_Registrys.Mod_Block_Entity.TICK_ACCELERATOR_BLOCK_ENTITY.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                Mod_Registrys.Mod_Block_Entity.TOOL_REPAIR_BLOCK_ENTTY.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));

        event.registerBlockEntity(
                Capabilities.Item.BLOCK,
                Mod_Registrys.Mod_Block_Entity.SIMPEL_SPAWNER_BLOCK_ENTTY.get(),
                (blockEntity, side) -> blockEntity.getItemHandler(side));

    }

    /**
     * Private and reached only through the method reference added in the constructor; it does
     * nothing beyond logging.
     */
    private void commonSetup(final FMLCommonSetupEvent event)
    {
        LOGGER.info("HELLO FROM COMMON SETUP");
    }

    /**
     * Game-bus event, delivered because the constructor registers this instance on
     * NeoForge.EVENT_BUS.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    @Mod(value = "simpeladdmod", dist = Dist.CLIENT)
    @EventBusSubscriber(modid = "simpeladdmod", value = Dist.CLIENT)
    public static class SimpelAddClient {
        /**
         * Left empty; the loader constructs it with the container, and all work happens in the
         * static subscribers.
         */
        public SimpelAddClient(ModContainer container) {

        }

        @SubscribeEvent
        public static void registerScreens(RegisterMenuScreensEvent event) {
            // Each factory builds the client screen when a menu of the matching type opens; a menu
            // type without an entry here would have no screen to show.
            event.register(Mod_Registrys.Mod_Menu.GRINDER_MENU.get(),
                    (menu, inventory, title) -> new Grinder_Screen(menu, inventory, title));

            event.register(Mod_Registrys.Mod_Menu.GRINDER_NETHERITE_MENU.get(),
                    (menu, inventory, title) -> new Grinder_Netherite_Screen(menu,inventory, title));

            event.register(Mod_Registrys.Mod_Menu.NETHERITE_CRAFTER_MENU.get(),
                    (menu, inventory, title) -> new Netherite_Crafter_Screen(menu,inventory, title));

            event.register(Mod_Registrys.Mod_Menu.CROP_GROWTH_MENU.get(),
                    (menu, inventory, title) -> new Crop_Growth_Screen(menu,inventory, title));

            event.register(Mod_Registrys.Mod_Menu.HARVESTER_MENU.get(),
                    (menu, inventory, title) -> new Harvester_Screen(menu,inventory, title));

            event.register(Mod_Registrys.Mod_Menu.TICK_ACCELERATOR.get(),
                    (menu, inventory, title) -> new Tick_Accelerator_Screen(menu,inventory, title));

            event.register(Mod_Registrys.Mod_Menu.TOOL_REPAIR.get(),
                    (menu, inventory, title) -> new Tool_Repair_Screen(menu,inventory, title));

            event.register(Mod_Registrys.Mod_Menu.SIMPEL_SPAWNER.get(),
                    (menu, inventory, title) -> new Simpel_Spawner_Screen(menu,inventory, title));

        }

        /**
         * Runs once during client startup and only logs.
         */
        @SubscribeEvent
        static void onClientSetup(FMLClientSetupEvent event)
        {
            LOGGER.info("SIMPEL ADD CLIENT SETUP");
        }
    }

}
