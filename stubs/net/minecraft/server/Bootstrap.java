// Plain stand-in for Minecraft's Bootstrap: fills the vanilla items, enchantments and entity types.
package net.minecraft.server;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
    private static final String SWORD = ".*_sword";
    private static final String DIGGER = ".*_(pickaxe|shovel|axe|hoe)";
    private static final String ARMOR = ".*_(helmet|chestplate|leggings|boots)";
    private static final String BREAKABLE = ".*_(sword|pickaxe|shovel|axe|hoe|helmet|chestplate|leggings|boots)|bow|crossbow|trident|shield|elytra";
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        Items.AIR.asItem(); // loads Items, which registers the vanilla items
        // Each enchantment fits the items whose id path matches a regular expression, e.g.
        // diamond_sword against .*_sword, rather than by the item classes the public game checks.
        enchantment("sharpness", 5, ".*_(sword|axe)");
        enchantment("looting", 3, SWORD);
        enchantment("fire_aspect", 2, SWORD);
        enchantment("sweeping", 3, SWORD);
        enchantment("knockback", 2, SWORD);
        enchantment("efficiency", 5, DIGGER);
        enchantment("silk_touch", 1, DIGGER);
        enchantment("fortune", 3, DIGGER);
        enchantment("unbreaking", 3, BREAKABLE);
        enchantment("power", 5, "bow");
        enchantment("punch", 2, "bow");
        enchantment("flame", 1, "bow");
        enchantment("infinity", 1, "bow");
        enchantment("quick_charge", 3, "crossbow");
        enchantment("multishot", 1, "crossbow");
        enchantment("piercing", 4, "crossbow");
        enchantment("loyalty", 3, "trident");
        enchantment("channeling", 1, "trident");
        enchantment("impaling", 5, "trident");
        enchantment("protection", 4, ARMOR);
        enchantment("blast_protection", 4, ARMOR);
        enchantment("thorns", 3, ".*_chestplate");
        enchantment("aqua_affinity", 1, ".*_helmet");
        enchantment("respiration", 3, ".*_helmet");
        enchantment("feather_falling", 4, ".*_boots");
        enchantment("depth_strider", 3, ".*_boots");
        register("mending", new Enchantment(1, true, false, path(BREAKABLE)));
        register("swift_sneak", new Enchantment(3, true, false, path(".*_leggings")));
        register("frost_walker", new Enchantment(2, true, false, path(".*_boots")));
        register("soul_speed", new Enchantment(3, true, false, path(".*_boots")));
        register("binding_curse", new Enchantment(1, true, true, path(ARMOR + "|elytra")));
        register("vanishing_curse", new Enchantment(1, true, true, path(BREAKABLE)));

        // Only the entity types listed here are registered; any other vanilla type has no entry.
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("item"), EntityType.ITEM);
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("player"), EntityType.PLAYER);
        List.of("zombie", "skeleton", "creeper", "spider", "cave_spider", "enderman", "blaze", "witch", "pillager",
                "vindicator", "evoker", "husk", "stray", "drowned", "ravager", "piglin_brute", "zombified_piglin", "zoglin",
                "wither_skeleton", "guardian", "elder_guardian", "vex", "warden", "wither")
                .forEach(id -> ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), new EntityType<>(Monster::new)));
        // These are bare LivingEntity here, without the mob classes they have in the public game,
        // though as there none of them is a Monster.
        List.of("ghast", "phantom", "slime", "magma_cube", "shulker", "hoglin", "ender_dragon", "cow", "pig", "villager")
                .forEach(id -> ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), new EntityType<>(LivingEntity::new)));
    }

    private static void enchantment(String id, int maxLevel, String items) {
        register(id, new Enchantment(maxLevel, false, false, path(items)));
    }

    /** Matches an item by the path of its id. */
    private static Predicate<Item> path(String pattern) {
        return item -> ForgeRegistries.ITEMS.getKey(item).getPath().matches(pattern);
    }

    private static void register(String id, Enchantment enchantment) {
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation(id), enchantment);
    }
}
