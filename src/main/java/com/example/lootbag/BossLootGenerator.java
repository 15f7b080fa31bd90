/*
 * Builds a boss bag's reward. generateBossLoot picks the three item pools for "dragon", "warden"
 * or "wither", and generateForPools draws one item from them. A drawn special becomes a plain
 * stack sized by getSpecialItemCount; any other item goes through buildMaxEnchanted.
 * buildMaxEnchanted gets the enchantment id list for the item from getEnchantmentsFor and applies
 * each id found in the registry at the level from m_6586_. The pools and id lists are static data
 * shared by every call, and CustomLootGenerator also calls buildMaxEnchanted for its max_enchanted
 * entries.
 */
package com.example.lootbag;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

public class BossLootGenerator {

    private static final Logger LOGGER = LogUtils.getLogger();

    // ─── Item pools ───────────────────────────────────────────────────────────

    private static final List<Item> DRAGON_WEAPONS = List.of(
        Items.f_42393_, Items.f_42396_, Items.f_42713_,
        Items.f_42411_, Items.f_42717_
    );

    /**
     * Every boss uses the same four armor items; getEnchantmentsFor maps them to the helmet,
     * chest, legs and boots lists in that order.
     */
    private static final List<Item> DRAGON_ARMOR = List.of(
        Items.f_42480_, Items.f_42481_,
        Items.f_42482_, Items.f_42483_
    );

    /**
     * Specials are handed out as plain stacks sized by getSpecialItemCount and get no
     * enchantments.
     */
    private static final List<Item> DRAGON_SPECIALS = List.of(
        Items.f_42741_, Items.f_42747_, Items.f_42437_,
        Items.f_42729_, Items.f_42104_, Items.f_42686_
    );

    /**
     * Unlike the dragon and wither weapon pools, this one holds f_42394_ and f_42395_, which
     * getEnchantmentsFor maps to the shovel and pickaxe lists, in place of the items mapped to the
     * axe and trident lists.
     */
    private static final List<Item> WARDEN_WEAPONS = List.of(
        Items.f_42393_, Items.f_42394_, Items.f_42395_,
        Items.f_42411_, Items.f_42717_
    );

    private static final List<Item> WARDEN_ARMOR = List.of(
        Items.f_42480_, Items.f_42481_,
        Items.f_42482_, Items.f_42483_
    );

    private static final List<Item> WARDEN_SPECIALS = List.of(
        Items.f_42747_, Items.f_42686_, Items.f_42437_,
        Items.f_42716_, Items.f_220211_, Items.f_151042_
    );

    private static final List<Item> WITHER_WEAPONS = List.of(
        Items.f_42393_, Items.f_42396_, Items.f_42713_,
        Items.f_42411_, Items.f_42717_
    );

    private static final List<Item> WITHER_ARMOR = List.of(
        Items.f_42480_, Items.f_42481_,
        Items.f_42482_, Items.f_42483_
    );

    /**
     * f_42740_ has an entry in getEnchantmentsFor, but because it is drawn from this specials pool
     * it still comes out as a plain, unenchanted stack.
     */
    private static final List<Item> WITHER_SPECIALS = List.of(
        Items.f_42065_, Items.f_42686_, Items.f_42747_,
        Items.f_42437_, Items.f_42740_, Items.f_42679_
    );

    // ─── Enchantment lists ────────────────────────────────────────────────────

    private static final String[] SWORD_ENCHANTS = {
        "sharpness", "looting", "unbreaking", "mending", "fire_aspect", "sweeping", "knockback"
    };
    private static final String[] AXE_ENCHANTS = {
        "sharpness", "efficiency", "unbreaking", "mending", "looting", "silk_touch"
    };
    private static final String[] PICKAXE_ENCHANTS = {
        "efficiency", "fortune", "unbreaking", "mending", "silk_touch"
    };
    private static final String[] SHOVEL_ENCHANTS = {
        "efficiency", "unbreaking", "mending", "silk_touch", "fortune"
    };
    private static final String[] BOW_ENCHANTS = {
        "power", "punch", "flame", "infinity", "unbreaking", "mending"
    };
    private static final String[] CROSSBOW_ENCHANTS = {
        "quick_charge", "multishot", "piercing", "unbreaking", "mending"
    };
    private static final String[] TRIDENT_ENCHANTS = {
        "loyalty", "channeling", "impaling", "unbreaking", "mending"
    };
    private static final String[] HELMET_ENCHANTS = {
        "protection", "blast_protection", "unbreaking", "mending",
        "aqua_affinity", "respiration", "thorns"
    };
    private static final String[] CHEST_ENCHANTS = {
        "protection", "blast_protection", "unbreaking", "mending", "thorns"
    };
    private static final String[] LEGS_ENCHANTS = {
        "protection", "blast_protection", "unbreaking", "mending", "thorns", "swift_sneak"
    };
    private static final String[] BOOTS_ENCHANTS = {
        "protection", "blast_protection", "unbreaking", "mending",
        "thorns", "feather_falling", "depth_strider", "frost_walker", "soul_speed"
    };
    private static final String[] SHIELD_ENCHANTS = {
        "unbreaking", "mending"
    };

    // ─── Public API ───────────────────────────────────────────────────────────

    /**
     * Generate a boss loot list for the given boss type ("dragon", "warden", "wither").
     * Picks a single item from the boss's combined weapon, armor and special pools.
     */
    public static List<ItemStack> generateBossLoot(String bossType, ServerLevel level) {
        // The level's random source drives both the draw and any randomness passed on to
        // buildMaxEnchanted.
        RandomSource random = level.m_213780_();
        // Starts as an empty list, so an unknown boss type returns an empty list rather than null;
        // the known cases replace it.
        List<ItemStack> loot = new ArrayList<>();

        // Matching is exact and case-sensitive: "Dragon" falls through to the default branch.
        switch (bossType) {
            case "dragon" -> loot = generateForPools(DRAGON_WEAPONS, DRAGON_ARMOR, DRAGON_SPECIALS, random);
            case "warden" -> loot = generateForPools(WARDEN_WEAPONS, WARDEN_ARMOR, WARDEN_SPECIALS, random);
            case "wither" -> loot = generateForPools(WITHER_WEAPONS, WITHER_ARMOR, WITHER_SPECIALS, random);
            default -> LOGGER.warn("[BossLootGenerator] Unknown boss type '{}'", bossType);
        }

        // Logs at info on every call; the count is 0 for an unknown type and 1 otherwise.
        LOGGER.info("[BossLootGenerator] Generated {} items for {} boss bag", loot.size(), bossType);
        return loot;
    }

    private static List<ItemStack> generateForPools(
        List<Item> weapons, List<Item> armor, List<Item> specials, RandomSource random
    ) {
        List<ItemStack> loot = new ArrayList<>();
        // Combine all pools into one unified draw pool
        List<Item> allItems = new ArrayList<>();
        // Concatenation keeps every list position as one equally likely slot. With 5 weapons, 4
        // armor and 6 specials there are 15 slots, so a special is chosen 6 times in 15.
        allItems.addAll(weapons);
        allItems.addAll(armor);
        allItems.addAll(specials);

        // Draw one random item
        Item chosen = allItems.get(random.m_188503_(allItems.size()));
        // Membership in specials decides the branch. An item listed in both specials and weapons
        // or armor would be treated as a special, but none of the shown pools overlap that way.
        if (specials.contains(chosen)) {
            // Specials: give a stack or single based on item
            int count = getSpecialItemCount(chosen);
            // For example, drawing f_42437_ yields one stack of 3, while f_42686_ yields a single
            // item.
            loot.add(new ItemStack(chosen, count));
        } else {
            // Weapons/armor: always max-enchanted
            loot.add(buildMaxEnchanted(chosen, random));
        }

        // The list always holds exactly one stack.
        return loot;
    }

    /** How many of a special item to give (most are 1, some stack). */
    private static int getSpecialItemCount(Item item) {
        // Returns 3 for f_42437_ and f_151042_, 2 for f_42747_, and 1 otherwise; the explicit 1
        // checks give the same result as the final return.
        if (item == Items.f_42437_)  return 3;
        if (item == Items.f_42747_)  return 2;
        if (item == Items.f_42686_)  return 1;
        if (item == Items.f_42716_)  return 1;
        if (item == Items.f_151042_) return 3;
        if (item == Items.f_42679_)  return 1;
        return 1;
    }

    // ─── Enchantment helper ───────────────────────────────────────────────────

    /**
     * Build a max-enchanted ItemStack for any tool or weapon.
     * Uses each enchantment's real max level. Enchantments the stack doesn't
     * normally accept are written into its enchantment map directly.
     */
    public static ItemStack buildMaxEnchanted(Item item, RandomSource random) {
        // Starts from a one-item stack; callers that need a larger count set it afterwards, as
        // createItemStack does.
        ItemStack stack = new ItemStack(item);
        // An item with no matching list gets a zero-length array, so the loop runs zero times and
        // the plain stack is returned.
        String[] enchantIds = getEnchantmentsFor(item);

        for (String id : enchantIds) {
            try {
                // Ids are bare paths, so each is placed in the minecraft namespace: "sharpness"
                // becomes minecraft:sharpness.
                ResourceLocation rl = new ResourceLocation("minecraft", id);
                Enchantment ench = ForgeRegistries.ENCHANTMENTS.getValue(rl);
                // A registry miss is logged and skipped, so one bad id does not stop the rest of
                // the list.
                if (ench == null) {
                    LOGGER.warn("[BossLootGenerator] Enchantment '{}' not found, skipping.", id);
                    continue;
                }

                // Enchantments the table accepts for this stack, and curses, go through the normal
                // add path; any other enchantment is written into the enchantment map below.
                if (ench.canApplyAtEnchantingTable(stack) || ench.m_6589_()) {
                    // Both branches apply the level returned by m_6586_.
                    stack.m_41663_(ench, ench.m_6586_());
                } else {
                    // Forced enchant via direct map manipulation
                    Map<Enchantment, Integer> existing =
                        EnchantmentHelper.m_44831_(stack);
                    // Read-modify-write: put adds this enchantment to the map read from the stack,
                    // replacing any level already stored under it, and the whole map is then
                    // written back to the stack.
                    existing.put(ench, ench.m_6586_());
                    EnchantmentHelper.m_44865_(existing, stack);
                }
            } catch (Exception e) {
                // An exception, such as an invalid resource path, affects only this one id; the
                // loop moves on to the next.
                LOGGER.warn("[BossLootGenerator] Failed to apply enchantment '{}': {}", id, e.getMessage());
            }
        }

        return stack;
    }

    /**
     * The sword, axe, pickaxe, shovel and four armor lists are each shared by two items, e.g.
     * f_42393_ and f_42388_ for swords. Bow, crossbow, trident and shield each have a single item.
     */
    private static String[] getEnchantmentsFor(Item item) {
        if (item == Items.f_42393_ || item == Items.f_42388_) return SWORD_ENCHANTS;
        if (item == Items.f_42396_ || item == Items.f_42391_) return AXE_ENCHANTS;
        if (item == Items.f_42395_ || item == Items.f_42390_) return PICKAXE_ENCHANTS;
        if (item == Items.f_42394_ || item == Items.f_42389_) return SHOVEL_ENCHANTS;
        if (item == Items.f_42411_)                           return BOW_ENCHANTS;
        if (item == Items.f_42717_)                           return CROSSBOW_ENCHANTS;
        if (item == Items.f_42713_)                           return TRIDENT_ENCHANTS;
        if (item == Items.f_42480_ || item == Items.f_42472_) return HELMET_ENCHANTS;
        if (item == Items.f_42481_ || item == Items.f_42473_) return CHEST_ENCHANTS;
        if (item == Items.f_42482_ || item == Items.f_42474_) return LEGS_ENCHANTS;
        if (item == Items.f_42483_ || item == Items.f_42475_) return BOOTS_ENCHANTS;
        if (item == Items.f_42740_)                           return SHIELD_ENCHANTS;
        // A new empty array is returned for any unmatched item, which makes buildMaxEnchanted
        // return the stack unchanged.
        return new String[]{};
    }
}
