/*
 * Generates up to three shapeless recycling recipes, each built with the next tier's loot bag and
 * a configured count of the tier below, and passes them to the consumer given to m_245200_ under
 * fixed bountybags ids. BountyBagsConfig decides whether any are made and how many input bags each
 * takes. Unreadable values fall back to true and 9.
 */
package com.example.lootbag.datagen;

import com.example.lootbag.BountyBagsConfig;
import com.example.lootbag.ItemRegistry;

import java.util.function.Consumer;

import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.FinishedRecipe;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

public class RecyclingRecipeProvider extends RecipeProvider {
    public RecyclingRecipeProvider(PackOutput output) {
        super(output);
    }

    @Override
    protected void m_245200_(Consumer<FinishedRecipe> consumer) {
        boolean recycle;
        try {
            recycle = BountyBagsConfig.ENABLE_BAG_RECYCLING.get();
        } catch (Exception e) {
            // Default to true if the config value can't be read
            recycle = true;
        }
        // Returning here, before any ratio is read, means disabled recycling emits no recipes at
        // all.
        if (!recycle) return;

        // Each tier is gated separately, so a ratio of zero or below drops only that tier's recipe
        // and leaves the others.
        int uncommonToRare = safeGetInt(BountyBagsConfig.UNCOMMON_TO_RARE_RATIO, 9);
        int rareToEpic = safeGetInt(BountyBagsConfig.RARE_TO_EPIC_RATIO, 9);
        int epicToLegendary = safeGetInt(BountyBagsConfig.EPIC_TO_LEGENDARY_RATIO, 9);

        // Uncommon -> Rare
        if (uncommonToRare > 0) {
            ShapelessRecipeBuilder builder = ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemRegistry.RARE_LOOT_BAG.get());
            // The uncommon bag is added once per loop pass, so a ratio of 9 gives nine separate
            // ingredient entries.
            for (int i = 0; i < uncommonToRare; i++) builder.m_126209_(ItemRegistry.UNCOMMON_LOOT_BAG.get());
            // The criterion is keyed on the input bag, and the id names this recipe
            // bountybags:uncommon_to_rare_recycling.
            builder.m_126132_("has_uncommon", RecipeProvider.m_125977_(ItemRegistry.UNCOMMON_LOOT_BAG.get()))
                    .m_126140_(consumer, new ResourceLocation("bountybags","uncommon_to_rare_recycling"));
        }

        // Rare -> Epic
        if (rareToEpic > 0) {
            ShapelessRecipeBuilder builder = ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemRegistry.EPIC_LOOT_BAG.get());
            // Same pattern as above, with the rare bag repeated rareToEpic times.
            for (int i = 0; i < rareToEpic; i++) builder.m_126209_(ItemRegistry.RARE_LOOT_BAG.get());
            builder.m_126132_("has_rare", RecipeProvider.m_125977_(ItemRegistry.RARE_LOOT_BAG.get()))
                    .m_126140_(consumer, new ResourceLocation("bountybags","rare_to_epic_recycling"));
        }

        // Epic -> Legendary
        if (epicToLegendary > 0) {
            ShapelessRecipeBuilder builder = ShapelessRecipeBuilder.m_245498_(RecipeCategory.MISC, ItemRegistry.LEGENDARY_LOOT_BAG.get());
            // Same pattern, with the epic bag repeated epicToLegendary times.
            for (int i = 0; i < epicToLegendary; i++) builder.m_126209_(ItemRegistry.EPIC_LOOT_BAG.get());
            builder.m_126132_("has_epic", RecipeProvider.m_125977_(ItemRegistry.EPIC_LOOT_BAG.get()))
                    .m_126140_(consumer, new ResourceLocation("bountybags","epic_to_legendary_recycling"));
        }
    }

    /**
     * Any Exception from get() yields the fallback, and no range check is applied to the value
     * that is returned.
     */
    private static int safeGetInt(ForgeConfigSpec.IntValue value, int fallback) {
        try { return value.get(); } catch (Exception e) { return fallback; }
    }
}
