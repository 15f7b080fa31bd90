// Plain stand-in for Minecraft's CriterionTriggerInstance: one advancement criterion.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

public interface CriterionTriggerInstance {
    ResourceLocation getCriterion();

    JsonObject serializeToJson();
}
