// Plain stand-in for Minecraft's ItemStack: an item, a count and its enchantments.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    public int getMaxStackSize() {
        return m_41720_().getMaxStackSize(this);
    }

    public boolean m_41792_() {
        return m_41720_().isEnchantable(this) && enchantments.isEmpty();
    }

    public void m_41663_(Enchantment enchantment, int level) {
        // A second call with the same enchantment replaces its level here; the public stack
        // appends another entry to its tag.
        enchantments.put(enchantment, level);
    }

    public Map<Enchantment, Integer> enchantments() {
        return enchantments;
    }

    public void setEnchantments(Map<Enchantment, Integer> enchantments) {
        this.enchantments = new LinkedHashMap<>(enchantments);
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.setEnchantments(enchantments);
        return copy;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && a.enchantments.equals(b.enchantments);
    }

    @Override
    public String toString() {
        return count + " " + m_41720_() + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
