// Plain stand-in for Minecraft's Player: a name, a luck value and an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final String name;
    private float luck;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : ItemStack.f_41583_;
    }

    /** Throws the stack on the ground where the player stands. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        // Ignores the thrower flag and drops at the feet, not thrown from near the eyes as in the
        // public class.
        return m_19983_(stack);
    }

    public float m_36336_() {
        return luck;
    }

    public void setLuck(float luck) {
        this.luck = luck;
    }

    public Component m_7755_() {
        return Component.literal(name);
    }
}
