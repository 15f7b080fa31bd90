// Plain stand-in for Minecraft's Enchantment: its vanilla max level and the items it applies to.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
    private final int maxLevel;
    private final boolean treasure;
    private final boolean curse;
    private final Predicate<Item> category;

    /**
     * These values come from the arguments here, while Minecraft's base Enchantment answers 1,
     * false and false unless a subclass overrides it.
     */
    public Enchantment(int maxLevel, boolean treasure, boolean curse, Predicate<Item> category) {
        this.maxLevel = maxLevel;
        this.treasure = treasure;
        this.curse = curse;
        this.category = category;
    }

    public int m_6586_() {
        return maxLevel;
    }

    public boolean m_6589_() {
        return curse;
    }

    public boolean isTreasureOnly() {
        return treasure;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return category.test(stack.m_41720_());
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(this));
    }
}
