/*
 * Declares the seven bag items under the "bountybags" namespace through one deferred register.
 * Each entry wraps a supplier from createLootBagItem, so a LootBagItem is only built when the
 * register runs after being attached in register(IEventBus). At that point the stack size is read
 * from config, or falls back to 16 if the read throws.
 */
package com.example.lootbag;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {
    /**
     * Entries added here only reach the item registry once this register is attached to a bus
     * through register.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "bountybags");
    
    /**
     * A supplier rather than an item is passed, so construction, and with it the config read,
     * waits until registration time.
     */
    public static final RegistryObject<Item> UNCOMMON_LOOT_BAG = ITEMS.register("uncommon_loot_bag", 
        createLootBagItem(Rarity.UNCOMMON));
    
    public static final RegistryObject<Item> RARE_LOOT_BAG = ITEMS.register("rare_loot_bag", 
        createLootBagItem(Rarity.RARE));
    
    public static final RegistryObject<Item> EPIC_LOOT_BAG = ITEMS.register("epic_loot_bag", 
        createLootBagItem(Rarity.EPIC));
    
    public static final RegistryObject<Item> LEGENDARY_LOOT_BAG = ITEMS.register("legendary_loot_bag", 
        createLootBagItem(Rarity.EPIC));
    
    // Boss bags - same rarity as epic
    public static final RegistryObject<Item> DRAGON_LOOT_BAG = ITEMS.register("dragon_loot_bag", 
        createLootBagItem(Rarity.EPIC));
    
    public static final RegistryObject<Item> WARDEN_LOOT_BAG = ITEMS.register("warden_loot_bag", 
        createLootBagItem(Rarity.EPIC));
    
    public static final RegistryObject<Item> WITHER_LOOT_BAG = ITEMS.register("wither_loot_bag", 
        createLootBagItem(Rarity.EPIC));
    
    /**
     * Attaches the deferred register so its queued entries are registered when that bus fires the
     * registry events.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
    
    private static Supplier<Item> createLootBagItem(Rarity rarity) {
        // Each call yields a separate supplier. The stack size is read when the supplier runs, not
        // when this method is called.
        return () -> new LootBagItem(new Item.Properties().m_41487_(safeGetBagStackSize()).m_41497_(rarity));
    }
    
    /**
     * Any exception from the config read gives 16 instead, so building an item never fails on that
     * read.
     */
    private static int safeGetBagStackSize() {
        try {
            return BountyBagsConfig.BAG_STACK_SIZE.get();
        } catch (Exception e) {
            return 16;
        }
    }
}
