// Plain stand-in for Minecraft's RecipeProvider: writes each recipe and its advancement as JSON.
package net.minecraft.data.recipes;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final PackOutput output;

    public RecipeProvider(PackOutput output) {
        this.output = output;
    }

    protected abstract void m_245200_(Consumer<FinishedRecipe> consumer);

    public static InventoryChangeTrigger.TriggerInstance m_125977_(ItemLike item) {
        return new InventoryChangeTrigger.TriggerInstance(item.asItem());
    }

    @Override
    public void run() throws IOException {
        List<FinishedRecipe> recipes = new ArrayList<>();
        m_245200_(recipes::add);
        removeEarlierRecipes();
        // Recipes are not checked for duplicate ids, whereas the game throws IllegalStateException
        // on a repeated id.
        for (FinishedRecipe recipe : recipes) {
            write(recipe.getId(), "recipes", recipe.serializeRecipe());
            // Written even when serializeAdvancement gives null, which the game skips.
            write(recipe.getAdvancementId(), "advancements", recipe.serializeAdvancement());
        }
    }

    /** Deletes the recipe and recipe-advancement files in the folder, so it holds only what this run writes. */
    private void removeEarlierRecipes() throws IOException {
        Path data = output.getOutputFolder().resolve("data");
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Path inData = data.relativize(file);
                Path inNamespace = inData.getNameCount() > 1 ? inData.subpath(1, inData.getNameCount()) : inData;
                if (inNamespace.startsWith("recipes") || inNamespace.startsWith("advancements/recipes")) Files.delete(file);
            }
        }
    }

    private void write(ResourceLocation id, String kind, JsonObject json) throws IOException {
        Path file = output.getOutputFolder().resolve("data/" + id.getNamespace() + "/" + kind + "/" + id.getPath() + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, GSON.toJson(json) + "\n");
    }
}
