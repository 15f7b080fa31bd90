// Plain stand-in for Minecraft's Items: the vanilla items the mod names, each registered under its id.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = item("air");
    /**
     * Gear here is a plain Item with only a durability, unlike Minecraft, which makes this a
     * SwordItem carrying a tier, attack damage and enchantability.
     */
    public static final Item f_42388_ = gear("diamond_sword", 1561);
    public static final Item f_42389_ = gear("diamond_shovel", 1561);
    public static final Item f_42390_ = gear("diamond_pickaxe", 1561);
    public static final Item f_42391_ = gear("diamond_axe", 1561);
    public static final Item f_42393_ = gear("netherite_sword", 2031);
    public static final Item f_42394_ = gear("netherite_shovel", 2031);
    public static final Item f_42395_ = gear("netherite_pickaxe", 2031);
    public static final Item f_42396_ = gear("netherite_axe", 2031);
    /**
     * This is a plain Item again, unlike Minecraft, which uses an ArmorItem that gives armor
     * points and an equipment slot.
     */
    public static final Item f_42472_ = gear("diamond_helmet", 363);
    public static final Item f_42473_ = gear("diamond_chestplate", 528);
    public static final Item f_42474_ = gear("diamond_leggings", 495);
    public static final Item f_42475_ = gear("diamond_boots", 429);
    public static final Item f_42480_ = gear("netherite_helmet", 407);
    public static final Item f_42481_ = gear("netherite_chestplate", 592);
    public static final Item f_42482_ = gear("netherite_leggings", 555);
    public static final Item f_42483_ = gear("netherite_boots", 481);
    public static final Item f_42411_ = gear("bow", 384);
    public static final Item f_42717_ = gear("crossbow", 465);
    public static final Item f_42713_ = gear("trident", 250);
    public static final Item f_42740_ = gear("shield", 336);
    public static final Item f_42741_ = gear("elytra", 432);
    public static final Item f_42747_ = register("totem_of_undying", new Item(new Item.Properties().m_41487_(1)));
    /**
     * No rarity or food is set, unlike Minecraft, where this apple is EPIC and can be eaten.
     */
    public static final Item f_42437_ = item("enchanted_golden_apple");
    public static final Item f_42686_ = item("nether_star");
    public static final Item f_42729_ = item("end_crystal");
    public static final Item f_42104_ = item("dragon_egg");
    public static final Item f_42716_ = item("heart_of_the_sea");
    public static final Item f_220211_ = item("recovery_compass");
    public static final Item f_151042_ = item("sculk_sensor");
    /**
     * Rarity is left unset, unlike Minecraft, where the beacon is RARE.
     */
    public static final Item f_42065_ = item("beacon");
    public static final Item f_42679_ = item("wither_skeleton_skull");
    /** A book can be enchanted while it is alone in its stack, and becomes an enchanted book. */
    public static final Item BOOK = register("book", new Item(new Item.Properties()) {
        @Override
        public boolean isEnchantable(ItemStack stack) {
            return stack.m_41613_() == 1;
        }
    });
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new Item(new Item.Properties().m_41487_(1)));

    static {
        List.of("coal", "raw_iron", "raw_gold", "cooked_beef", "iron_ingot", "gold_ingot", "diamond", "ender_chest")
                .forEach(Items::item);
        gear("wooden_sword", 59);
        gear("stone_sword", 131);
        gear("leather_helmet", 55);
        gear("leather_chestplate", 80);
        gear("leather_leggings", 75);
        gear("leather_boots", 65);
        List.of("iron_sword", "iron_pickaxe", "iron_axe").forEach(id -> gear(id, 250));
        gear("iron_helmet", 165);
        gear("iron_chestplate", 240);
        gear("iron_leggings", 225);
        gear("iron_boots", 195);
        gear("diamond_hoe", 1561);
        gear("netherite_hoe", 2031);
    }

    private static Item item(String id) {
        return register(id, new Item(new Item.Properties()));
    }

    private static Item gear(String id, int durability) {
        return register(id, new Item(new Item.Properties().durability(durability)));
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
