// Plain stand-in for Minecraft's Item, with Forge's getMaxStackSize(ItemStack).
package net.minecraft.world.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
    }

    @Override
    public Item asItem() {
        return this;
    }

    public int getMaxStackSize(ItemStack stack) {
        return maxStackSize;
    }

    /** An item with durability can be enchanted while it stacks to one. */
    public boolean isEnchantable(ItemStack stack) {
        return getMaxStackSize(stack) == 1 && maxDamage > 0;
    }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        // Unlike the public description id, slashes in the path are not turned into dots.
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public Component m_41466_() {
        return Component.m_237115_(getDescriptionId());
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    @Override
    public String toString() {
        // Gives namespace:path, where the public Item gives only the path.
        return String.valueOf(ForgeRegistries.ITEMS.getKey(this));
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;

        public Properties m_41487_(int maxStackSize) {
            // The public method throws when durability is already set; this one does not.
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return m_41487_(1);
        }

        /** Rarity only colours the name on the client. */
        public Properties m_41497_(Rarity rarity) {
            return this;
        }
    }
}
