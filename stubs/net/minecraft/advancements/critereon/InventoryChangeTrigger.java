// Plain stand-in for Minecraft's InventoryChangeTrigger: the criterion met when an item enters the inventory.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class InventoryChangeTrigger {
    public static class TriggerInstance implements CriterionTriggerInstance {
        private final Item item;

        /**
         * Takes a single item, whereas the game's constructor takes player, slot and item
         * predicates.
         */
        public TriggerInstance(Item item) {
            this.item = item;
        }

        @Override
        public ResourceLocation getCriterion() {
            return new ResourceLocation("inventory_changed");
        }

        @Override
        public JsonObject serializeToJson() {
            JsonArray ids = new JsonArray();
            ids.add(item.toString());
            JsonObject predicate = new JsonObject();
            predicate.add("items", ids);
            JsonArray items = new JsonArray();
            items.add(predicate);
            JsonObject conditions = new JsonObject();
            conditions.add("items", items);
            return conditions;
        }
    }
}
