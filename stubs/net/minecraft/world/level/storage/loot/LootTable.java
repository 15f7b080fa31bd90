// Plain stand-in for Minecraft's LootTable: pools of weighted item entries with set_count.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(new ResourceLocation("empty"), new JsonObject());

    private final ResourceLocation id;
    private final JsonObject json;

    LootTable(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.json = json;
    }

    public ResourceLocation getLootTableId() {
        return id;
    }

    /** Each pool rolls its count of times; each roll picks an entry by weight. */
    public List<ItemStack> m_287195_(LootParams params) {
        RandomSource random = params.getLevel().m_213780_();
        List<ItemStack> items = new ArrayList<>();
        if (!json.has("pools")) return items;
        // Conditions and bonus_rolls are ignored here, while Minecraft checks conditions and adds
        // bonus rolls scaled by luck.
        for (JsonElement poolElement : json.getAsJsonArray("pools")) {
            JsonObject pool = poolElement.getAsJsonObject();
            List<JsonObject> entries = new ArrayList<>();
            pool.getAsJsonArray("entries").forEach(e -> entries.add(e.getAsJsonObject()));
            int totalWeight = entries.stream().mapToInt(LootTable::weight).sum();
            for (int roll = number(pool.get("rolls"), random); roll > 0 && totalWeight > 0; roll--) {
                int pick = random.m_188503_(totalWeight);
                for (JsonObject entry : entries) {
                    pick -= weight(entry);
                    if (pick < 0) {
                        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                        // The stack is added whole, unlike Minecraft, which splits a count above
                        // the item's max stack size.
                        if (item != null) items.add(new ItemStack(item, count(entry, random)));
                        break;
                    }
                }
            }
        }
        return items;
    }

    private static int weight(JsonObject entry) {
        return entry.has("weight") ? entry.get("weight").getAsInt() : 1;
    }

    private static int count(JsonObject entry, RandomSource random) {
        int count = 1;
        if (entry.has("functions")) {
            for (JsonElement function : entry.getAsJsonArray("functions")) {
                // Every other function is skipped, while Minecraft applies each one in turn.
                if ("minecraft:set_count".equals(function.getAsJsonObject().get("function").getAsString())) {
                    count = number(function.getAsJsonObject().get("count"), random);
                }
            }
        }
        return count;
    }

    /** A plain number, or a uniform range {"min": A, "max": B}. */
    private static int number(JsonElement value, RandomSource random) {
        if (value.isJsonPrimitive()) return value.getAsInt();
        int min = value.getAsJsonObject().get("min").getAsInt();
        return min + random.m_188503_(value.getAsJsonObject().get("max").getAsInt() - min + 1);
    }
}
