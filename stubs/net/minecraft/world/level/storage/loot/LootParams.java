// Plain stand-in for Minecraft's LootParams: the level, luck and parameters a loot table rolls with.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;

    private LootParams(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /** Luck only weighs entries that have a quality, which the stand-in's tables do not read. */
        public Builder m_287239_(float luck) {
            return this;
        }

        /** Fails when a parameter the set requires is missing. */
        public LootParams m_287235_(LootContextParamSet set) {
            for (LootContextParam<?> required : set.getRequired()) {
                if (!params.containsKey(required)) throw new IllegalArgumentException("Missing required parameter " + required);
            }
            // The parameter values are checked but not kept, unlike Minecraft's LootParams, which
            // holds them.
            return new LootParams(level);
        }
    }
}
