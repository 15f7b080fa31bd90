// Plain stand-in for Minecraft's Level: one biome everywhere, and the entities left in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;
    private final ResourceLocation biome;
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide, ResourceKey<Level> dimension, ResourceLocation biome, RandomSource random) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
        this.biome = biome;
        this.f_46441_ = random;
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /**
     * The position is ignored, unlike Minecraft, which looks up the biome at that position.
     */
    public Holder<Biome> m_204166_(BlockPos pos) {
        return Biome.holder(biome);
    }

    /**
     * Every entity is kept and nothing is returned, unlike Minecraft, where this reports whether
     * the entity was added.
     */
    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
