// Plain stand-in for the game that loads the mod: loads it as Forge does, then plays the player's part.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Game {
    private static final String USAGE = "usage: kill <entity id> <count> [biome id] [luck] | open <bag id> <count> [luck] | tabs | data [folder]";

    private static IEventBus modBus;
    private static String modId;

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "debug");
        load(Path.of("run"));
        try {
            switch (args.length == 0 ? "" : args[0]) {
                case "kill" -> {
                    EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(args[1]));
                    ServerLevel level = level(args.length > 3 ? args[3] : "minecraft:plains", RandomSource.create());
                    if (type == null || !(type.create(level) instanceof LivingEntity)) throw new IllegalArgumentException("unknown mob " + args[1]);
                    ServerPlayer player = player(level, args.length > 4 ? Float.parseFloat(args[4]) : 0);
                    for (int i = Integer.parseInt(args[2]); i > 0; i--) kill(level, type);
                    pickUp(level, player).forEach(stack -> System.out.println("drop: " + stack));
                    openBags(level, player);
                    printInventory(level, player);
                }
                case "open" -> {
                    Item bag = ForgeRegistries.ITEMS.getValue(new ResourceLocation(args[1]));
                    if (bag == null || !isModItem(bag)) throw new IllegalArgumentException("unknown bag " + args[1]);
                    ServerLevel level = level("minecraft:plains", RandomSource.create());
                    ServerPlayer player = player(level, args.length > 3 ? Float.parseFloat(args[3]) : 0);
                    open(level, player, new ItemStack(bag, Integer.parseInt(args[2])));
                    printInventory(level, player);
                }
                case "tabs" -> tabs();
                case "data" -> {
                    Path folder = Path.of(args.length > 1 ? args[1] : "src/generated/resources");
                    data(folder);
                    try (Stream<Path> files = Files.walk(folder)) {
                        files.filter(Files::isRegularFile).forEach(file -> System.out.println("wrote " + file));
                    }
                }
                default -> throw new IllegalArgumentException(args.length == 0 ? "no command" : "unknown command " + args[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println(e.getMessage());
            System.out.println(USAGE);
            System.exit(2);
        }
    }

    /**
     * Loads the mod as Forge does: constructs its @Mod class, registers its event subscribers, reads its configs
     * from gameDir/config and fires the registry events. After the first call it only reads the configs again.
     */
    public static void load(Path gameDir) throws Exception {
        boolean firstLoad = modBus == null;
        if (firstLoad) {
            Bootstrap.bootStrap();
            URL modsToml = Game.class.getClassLoader().getResource("META-INF/mods.toml");
            Config mods = new TomlParser().parse(new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8));
            modId = mods.<List<Config>>get("mods").get(0).get("modId");
            modBus = new EventBus();
            new FMLJavaModLoadingContext(modId, modBus);
            List<Class<?>> classes = modClasses(Path.of(modsToml.toURI()).getParent().getParent());
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) c.getDeclaredConstructor().newInstance();
            }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                // Forge counts a subscriber with no modid as part of the mod whose files hold it.
                // Here the annotation's empty default never equals modId, so such a class is
                // skipped.
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                }
            }
        }
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.COMMON, gameDir.resolve("config"));
        if (firstLoad) {
            modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
            modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB));
        }
    }

    private static List<Class<?>> modClasses(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name, false, Game.class.getClassLoader()));
            }
        }
        return classes;
    }

    public static ServerLevel level(String biome, RandomSource random) {
        return new ServerLevel(new MinecraftServer(), Level.OVERWORLD, new ResourceLocation(biome), random);
    }

    public static ServerPlayer player(ServerLevel level, float luck) {
        ServerPlayer player = new ServerPlayer(level, "Player");
        player.setLuck(luck);
        return player;
    }

    /** One mob of the type dies in the level. */
    public static void kill(Level level, EntityType<?> type) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent((LivingEntity) type.create(level)));
    }

    /** The player picks up every item entity in the level that fits; gives what was picked up. */
    public static List<ItemStack> pickUp(Level level, ServerPlayer player) {
        List<ItemStack> picked = new ArrayList<>();
        for (ItemEntity item : level.getEntities().stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList()) {
            ItemStack stack = item.getItem();
            picked.add(stack.copyWithCount(stack.m_41613_()));
            if (player.m_150109_().m_36054_(stack)) level.getEntities().remove(item);
        }
        return picked;
    }

    /** Right-clicks every bag of the mod in the inventory from the main hand until none is left. */
    public static void openBags(ServerLevel level, ServerPlayer player) {
        Inventory inventory = player.m_150109_();
        for (int slot = 0; slot < inventory.items.size(); slot++) {
            ItemStack stack = inventory.items.get(slot);
            if (!stack.m_41619_() && isModItem(stack.m_41720_())) {
                inventory.items.set(slot, ItemStack.f_41583_);
                open(level, player, stack);
            }
        }
    }

    private static boolean isModItem(Item item) {
        return modId.equals(ForgeRegistries.ITEMS.getKey(item).getNamespace());
    }

    /** Puts the stack in the main hand and right-clicks it until it is used up. */
    public static void open(ServerLevel level, ServerPlayer player, ItemStack bag) {
        Inventory inventory = player.m_150109_();
        ItemStack held = inventory.getSelected();
        inventory.items.set(inventory.selected, bag);
        while (inventory.getSelected() == bag && !bag.m_41619_()) bag.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        if (inventory.getSelected() == bag) inventory.items.set(inventory.selected, ItemStack.f_41583_);
        if (!held.m_41619_() && !inventory.m_36054_(held)) player.m_36176_(held, false);
    }

    private static void printInventory(Level level, ServerPlayer player) {
        System.out.println("inventory:");
        player.m_150109_().items.stream().filter(s -> !s.m_41619_()).forEach(s -> System.out.println("  " + s));
        level.getEntities().forEach(e -> System.out.println("on the ground: " + ((ItemEntity) e).getItem()));
    }

    private static void tabs() {
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB.getValues()) {
            System.out.println("tab " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + ": " + tab.getDisplayName().getString()
                    + ", icon " + tab.getIconItem().m_41720_());
            tab.getDisplayItems().forEach(Game::printItem);
        }
        System.out.println("added to the Combat tab:");
        combatTab().forEach(Game::printItem);
    }

    /** What the mod adds to the vanilla Combat tab. */
    public static List<ItemStack> combatTab() {
        // Forge posts this event on the mod bus once for each tab. Here it is built only for the
        // Combat tab, so entries the mod adds to other tabs do not show.
        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256797_);
        modBus.post(event);
        return event.getEntries();
    }

    private static void printItem(ItemStack stack) {
        List<Component> tooltip = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, null, tooltip, TooltipFlag.NORMAL);
        System.out.println("  " + stack.m_41720_() + " \"" + stack.m_41720_().m_41466_().getString() + "\", stacks to "
                + stack.getMaxStackSize() + ", tooltip " + tooltip.stream().map(Component::getString).toList());
    }

    /** A data run: the mod adds its providers to the generator, which writes into the folder. */
    public static void data(Path folder) throws Exception {
        DataGenerator generator = new DataGenerator(folder);
        modBus.post(new GatherDataEvent(generator, true));
        generator.run();
    }
}
