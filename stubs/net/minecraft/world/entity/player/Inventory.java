// Plain stand-in for Minecraft's Inventory: 36 slots, the first of them in the main hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    /**
     * Only the 36 main slots; Minecraft's inventory also has armour and offhand slots.
     */
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public int selected;

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /** Tops up stacks of the same item, then fills empty slots; false when some of the stack is left over. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack slot : items) {
            if (stack.m_41619_()) return true;
            if (!slot.m_41619_() && ItemStack.isSameItemSameTags(slot, stack)) {
                int moved = Math.max(0, Math.min(stack.m_41613_(), slot.getMaxStackSize() - slot.m_41613_()));
                slot.m_41764_(slot.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.getMaxStackSize());
                items.set(i, stack.copyWithCount(moved));
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
