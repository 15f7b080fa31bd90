// Plain stand-in for Minecraft's ShapelessRecipeBuilder: one ingredient slot per requires() call.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder {
    private final RecipeCategory category;
    private final Item result;
    private final List<Item> ingredients = new ArrayList<>();
    private final Map<String, CriterionTriggerInstance> criteria = new LinkedHashMap<>();

    private ShapelessRecipeBuilder(RecipeCategory category, Item result) {
        this.category = category;
        this.result = result;
    }

    public static ShapelessRecipeBuilder m_245498_(RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(category, result.asItem());
    }

    public ShapelessRecipeBuilder m_126209_(ItemLike ingredient) {
        // Each call adds exactly one item as one ingredient; the public builder also takes tags,
        // whole ingredients and a quantity.
        ingredients.add(ingredient.asItem());
        return this;
    }

    public ShapelessRecipeBuilder m_126132_(String name, CriterionTriggerInstance criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void m_126140_(Consumer<FinishedRecipe> consumer, ResourceLocation id) {
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shapeless");
        recipe.addProperty("category", category.getFolderName());
        JsonArray items = new JsonArray();
        for (Item ingredient : ingredients) items.add(itemJson(ingredient));
        recipe.add("ingredients", items);
        // The result is written as a single item with no count or group, both of which the public
        // builder can add.
        recipe.add("result", itemJson(result));

        JsonObject criteriaJson = new JsonObject();
        JsonArray names = new JsonArray();
        criteria.forEach((name, criterion) -> {
            criteriaJson.add(name, criterionJson(criterion.getCriterion(), criterion.serializeToJson()));
            names.add(name);
        });
        JsonObject unlocked = new JsonObject();
        unlocked.addProperty("recipe", id.toString());
        criteriaJson.add("has_the_recipe", criterionJson(new ResourceLocation("recipe_unlocked"), unlocked));
        names.add("has_the_recipe");
        JsonObject advancement = new JsonObject();
        advancement.addProperty("parent", "minecraft:recipes/root");
        advancement.add("criteria", criteriaJson);
        JsonArray requirements = new JsonArray();
        requirements.add(names);
        advancement.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        advancement.add("rewards", rewards);

        ResourceLocation advancementId = new ResourceLocation(id.getNamespace(), "recipes/" + category.getFolderName() + "/" + id.getPath());
        consumer.accept(new Result(id, recipe, advancementId, advancement));
    }

    private static JsonObject itemJson(Item item) {
        JsonObject json = new JsonObject();
        json.addProperty("item", item.toString());
        return json;
    }

    private static JsonObject criterionJson(ResourceLocation trigger, JsonObject conditions) {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", trigger.toString());
        json.add("conditions", conditions);
        return json;
    }

    private record Result(ResourceLocation getId, JsonObject serializeRecipe,
                          ResourceLocation getAdvancementId, JsonObject serializeAdvancement) implements FinishedRecipe {
    }
}
