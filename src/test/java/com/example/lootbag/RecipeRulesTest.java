/*
 * Tests the recycling recipe data run: the tests set the config before Game.data writes files into
 * the game folder, and recipe reads one written recipe back.
 */
package com.example.lootbag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Game;

class RecipeRulesTest extends ModTest {
    /** How many bags of the lower tier a written recipe takes, and what it makes. */
    static List<Object> recipe(Path output, String recipe, String fromTier) throws Exception {
        JsonObject json = JsonParser.parseString(Files.readString(output.resolve("data/bountybags/recipes/" + recipe + ".json")))
                .getAsJsonObject();
        int count = 0;
        // Only ingredients naming the lower bag are counted, and the result is returned as the
        // pair of that count and the result item id.
        for (JsonElement ingredient : json.getAsJsonArray("ingredients")) {
            if (ingredient.getAsJsonObject().get("item").getAsString().equals(bag(fromTier))) count++;
        }
        return List.of(count, json.getAsJsonObject("result").get("item").getAsString());
    }

    @Test
    void theRatioSetsTheIngredientCount() throws Exception {
        BountyBagsConfig.UNCOMMON_TO_RARE_RATIO.set(4);
        Game.data(gameDir);
        assertEquals(List.of(4, bag("rare")), recipe(gameDir, "uncommon_to_rare_recycling", "uncommon"));
    }

    @Test
    void recyclingOffWritesNoRecipe() throws Exception {
        BountyBagsConfig.ENABLE_BAG_RECYCLING.set(false);
        Game.data(gameDir);
        // With recycling off, not even the data folder is created, so neither a recipe nor an
        // advancement is written.
        assertFalse(Files.exists(gameDir.resolve("data")));
    }
}
