/*
 * Generates config-driven loot for the seven bags. generateLoot picks the min count, max count and
 * entry list for the bag, parses each entry with LootEntry.fromString, draws a random number of
 * items by weight, and turns each draw into a stack through createItemStack. When USE_CUSTOM_LOOT
 * is false it returns an empty list at once. Entries flagged max_enchanted reuse
 * BossLootGenerator.buildMaxEnchanted, while entries flagged enchanted go through
 * EnchantmentHelper. The config values are read again on every call.
 */
package com.example.lootbag;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

public class CustomLootGenerator {
    private static final Logger LOGGER = LogUtils.getLogger();
    
    /**
     * One parsed config line; every field is final and set only by the constructor.
     */
    public static class LootEntry {
        public final String itemId;
        public final int count;
        /**
         * Relative chance of being drawn; an entry with weight 0 is never chosen.
         */
        public final int weight;
        /**
         * At most one of the two flags is true, because both test the same fifth part.
         */
        public final boolean enchanted;
        public final boolean maxEnchanted;
        
        public LootEntry(String itemId, int count, int weight, boolean enchanted, boolean maxEnchanted) {
            this.itemId = itemId;
            this.count = count;
            this.weight = weight;
            this.enchanted = enchanted;
            this.maxEnchanted = maxEnchanted;
        }
        
        /**
         * Expects namespace:path:count:weight with an optional fifth part. For example,
         * "ns:gem:20:3:enchanted" gives itemId ns:gem, count 16 after clamping, weight 3 and
         * enchanted true. Bad input returns null, which callers must skip.
         */
        public static LootEntry fromString(String entry) {
            try {
                // Splitting on ':' also splits the item id, so the id is rebuilt from the first
                // two parts; any parts after the fifth are ignored.
                String[] parts = entry.split(":");
                // namespace, path, count and weight are all required
                if (parts.length < 4) {
                    LOGGER.warn("Invalid loot entry format: {}. Expected format: 'item_id:count:weight' or 'item_id:count:weight:enchanted' or 'item_id:count:weight:max_enchanted'", entry);
                    return null;
                }
                
                String itemId = parts[0] + ":" + parts[1];
                // A non-numeric count or weight throws NumberFormatException, which the catch
                // below turns into a null result.
                int count = Integer.parseInt(parts[2]);
                int weight = Integer.parseInt(parts[3]);
                
                // Ensure valid ranges
                if (count < 1) count = 1;
                // Count is clamped to the range 1 to 16; a negative weight counts as zero, so the
                // entry is never drawn.
                if (count > 16) count = 16;
                if (weight < 0) weight = 0;
                
                // Check for enchantment flags
                boolean enchanted = parts.length > 4 && "enchanted".equalsIgnoreCase(parts[4]);
                // A fifth part matching neither word (case-insensitive) leaves both flags false.
                boolean maxEnchanted = parts.length > 4 && "max_enchanted".equalsIgnoreCase(parts[4]);
                
                return new LootEntry(itemId, count, weight, enchanted, maxEnchanted);
            } catch (Exception e) {
                LOGGER.warn("Failed to parse loot entry: {}. Error: {}", entry, e.getMessage());
                return null;
            }
        }
    }
    
    public static List<ItemStack> generateLoot(Level level, Item bagType) {
        List<ItemStack> loot = new ArrayList<>();
        // The level's f_46441_ random source drives the item count, the weighted draws and the
        // enchanting.
        RandomSource random = level.f_46441_;
        
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Starting custom loot generation for bag type: {}", bagType.m_41466_().getString());
        }
        
        // Check if custom loot is enabled
        if (!BountyBagsConfig.USE_CUSTOM_LOOT.get()) {
            return loot;
        }
        
        // Get the appropriate config values based on bag type
        int minItems, maxItems;
        List<? extends String> lootItems;
        
        // Bags are compared by identity with the registered instances; an item that is none of the
        // seven gets an empty list.
        if (bagType == ItemRegistry.UNCOMMON_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.UNCOMMON_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.UNCOMMON_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.UNCOMMON_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.RARE_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.RARE_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.RARE_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.RARE_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.EPIC_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.EPIC_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.EPIC_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.EPIC_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.LEGENDARY_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.LEGENDARY_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.LEGENDARY_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.LEGENDARY_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.DRAGON_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.DRAGON_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.DRAGON_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.DRAGON_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.WARDEN_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.WARDEN_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.WARDEN_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.WARDEN_LOOT_ITEMS.get();
        } else if (bagType == ItemRegistry.WITHER_LOOT_BAG.get()) {
            minItems = BountyBagsConfig.WITHER_MIN_ITEMS.get();
            maxItems = BountyBagsConfig.WITHER_MAX_ITEMS.get();
            lootItems = BountyBagsConfig.WITHER_LOOT_ITEMS.get();
        } else {
            return loot; // Unknown bag type
        }
        
        // Parse loot entries
        List<LootEntry> entries = new ArrayList<>();
        int totalWeight = 0;
        
        // Invalid lines are dropped one by one, so a list with a few bad entries still works; the
        // weights add up, e.g. 3, 0 and 1 give a total of 4.
        for (String itemString : lootItems) {
            LootEntry entry = LootEntry.fromString(itemString);
            if (entry != null) {
                entries.add(entry);
                totalWeight += entry.weight;
            }
        }
        
        // With no entries, or only zero weights, the weighted draw has nothing to pick from, so an
        // empty list is returned.
        if (entries.isEmpty() || totalWeight == 0) {
            LOGGER.warn("No valid loot entries found for bag type: {}. Total weight: {}, Entries count: {}", 
                bagType.m_41466_().getString(), totalWeight, entries.size());
            return loot;
        }
        
        // Generate random number of items
        int itemCount = minItems + random.m_188503_(maxItems - minItems + 1);

        
        // itemCount is min plus a value from 0 to max minus min, inclusive at both ends: min 2 and
        // max 4 give 2, 3 or 4 draws. Draws that fail to build a stack are dropped, so the loot
        // can hold fewer.
        for (int i = 0; i < itemCount; i++) {
            // Use weighted selection
            int randomWeight = random.m_188503_(totalWeight);

            
            // Walks a running total. With weights 3 and 1, draws 0 to 2 land on the first entry
            // and 3 on the second. A zero-weight entry adds nothing to the total, so the strict <
            // test never lands on it.
            int currentWeight = 0;
            for (LootEntry entry : entries) {
                currentWeight += entry.weight;
                if (randomWeight < currentWeight) {
                    ItemStack item = createItemStack(entry, random);
                    // Only stacks that fail the m_41619_ check are added; createItemStack returns
                    // ItemStack.f_41583_ when the item is unknown or building fails.
                    if (!item.m_41619_()) {
                        loot.add(item);
                    }
                    // The break ends the scan at the first matching entry, so each draw yields at
                    // most one stack.
                    break;
                }
            }
        }
        
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Custom loot generation completed. Generated {} items from {} possible entries", loot.size(), entries.size());
        } else {
            LOGGER.info("Generated {} custom loot items for bag type: {}", loot.size(), bagType.m_41466_().getString());
        }
        
        return loot;
    }
    
    private static ItemStack createItemStack(LootEntry entry, RandomSource random) {
        try {
            // Parse the item ID and get the item
            ResourceLocation itemId = new ResourceLocation(entry.itemId);
            Item item = ForgeRegistries.ITEMS.getValue(itemId);
            
            // A null lookup is logged and answered with the same f_41583_ value that the catch
            // block returns.
            if (item == null) {
                LOGGER.warn("Unknown item ID: '{}'. Item will be skipped.", entry.itemId);
                return ItemStack.f_41583_;
            }
            
            ItemStack stack;

            // The boss helper builds a one-item stack, so entry.count is passed to m_41764_
            // afterwards. An item with no enchantment list comes back without enchantments.
            if (entry.maxEnchanted) {
                // Use BossLootGenerator to build a max-leveled enchanted item
                stack = BossLootGenerator.buildMaxEnchanted(item, random);
                stack.m_41764_(entry.count);
            } else {
                stack = new ItemStack(item, entry.count);

                // Only entries flagged enchanted whose stack passes m_41792_ are enchanted here;
                // all others keep their count with no enchantments.
                if (entry.enchanted && stack.m_41792_()) {
                    // Standard enchantment path
                    int enchantmentLevel = 15 + random.m_188503_(16);
                    // The level is 15 plus 0 to 15, so 15 to 30 inclusive, and the returned stack
                    // replaces the local one.
                    stack = EnchantmentHelper.m_220292_(random, stack, enchantmentLevel, true);
                    if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                        LOGGER.debug("Applied enchantments to {} at level {}", stack.m_41720_().m_41466_().getString(), enchantmentLevel);
                    }
                }
            }
            
            return stack;
        } catch (Exception e) {
            // An exception costs only this draw; the rest of the bag is still generated.
            LOGGER.warn("Failed to create item stack for: {}. Error: {}", entry.itemId, e.getMessage());
            return ItemStack.f_41583_;
        }
    }
}
