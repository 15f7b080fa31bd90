// Plain stand-in for Minecraft's LivingEntity; a mob that is not a Monster is one of these here.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        // Always empty here; mobs hold nothing.
        return ItemStack.f_41583_;
    }
}
