// Plain stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return new LinkedHashMap<>(stack.enchantments());
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        stack.setEnchantments(enchantments);
    }

    /**
     * Puts one enchantment that applies to the item on it, then another while a roll of 50 stays within the
     * power, which halves each time; each level is drawn up to the power's share of the enchantment's max.
     * A book takes any enchantment, and what is returned is then a new enchanted book, not the book.
     */
    public static ItemStack m_220292_(RandomSource random, ItemStack stack, int level, boolean allowTreasure) {
        boolean book = stack.m_41720_() == Items.BOOK;
        ItemStack result = book ? new ItemStack(Items.ENCHANTED_BOOK) : stack;
        List<Enchantment> candidates = new ArrayList<>(ForgeRegistries.ENCHANTMENTS.getValues().stream()
                .filter(e -> (book || e.canApplyAtEnchantingTable(stack)) && (allowTreasure || !e.isTreasureOnly())).toList());
        for (int power = level; !candidates.isEmpty(); power /= 2) {
            // Picks uniformly and keeps clashing enchantments, unlike Minecraft, which weighs by
            // rarity and drops incompatible ones.
            Enchantment enchantment = candidates.remove(random.m_188503_(candidates.size()));
            int max = enchantment.m_6586_();
            result.m_41663_(enchantment, Math.min(max, 1 + random.m_188503_(Math.max(1, power * max / 30))));
            if (random.m_188503_(50) > power) break;
        }
        return result;
    }
}
