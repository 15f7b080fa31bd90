// Plain stand-in for Minecraft's LootDataManager: loot tables read from data/<ns>/loot_tables/ on the class path.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** LootTable.EMPTY where there is no such table. */
    public LootTable m_278676_(ResourceLocation id) {
        // Tables are read lazily from the class path and cached, while Minecraft loads every table
        // on a data pack reload.
        return tables.computeIfAbsent(id, LootDataManager::read);
    }

    private static LootTable read(ResourceLocation id) {
        String file = "data/" + id.getNamespace() + "/loot_tables/" + id.getPath() + ".json";
        try (InputStream in = LootDataManager.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) return LootTable.f_79105_;
            return new LootTable(id, JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
