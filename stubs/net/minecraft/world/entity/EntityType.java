// Plain stand-in for Minecraft's EntityType: makes the entities of one registered type.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    /**
     * Here create gives null for ITEM, where the public type makes an ItemEntity; PLAYER gives
     * null in both.
     */
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(null);
    public static final EntityType<Player> PLAYER = new EntityType<>(null);

    private final EntityFactory<T> factory;

    public EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this));
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
