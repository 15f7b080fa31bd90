/*
 * Decides, on the server, whether a dying mob leaves one loot bag stack, using only values from
 * BountyBagsConfig and items from ItemRegistry. onMobDeath filters in turn on the global drop
 * flag, the server level, the entity's registry id and the eligibility rules. It then takes one of
 * two paths. Bosses with special rates use a per-boss chance and bag from getBossDropChance and
 * getBossLootBagItem. All other eligible mobs scale four tier chances by biome tag and by
 * getIndividualMobMultiplier, then pick one tier from stacked thresholds. One Math.random draw per
 * death feeds whichever path runs.
 */
package com.example.lootbag;

import com.mojang.logging.LogUtils;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "bountybags")
public class EventHandler {
    private static final Logger LOGGER = LogUtils.getLogger();
    
    /**
     * Built once per class load in the "forge" namespace. The bonus checks test the biome at the
     * death position against these tags, not the dimension the entity is in.
     */
    private static final TagKey<Biome> NETHER_BIOMES = TagKey.m_203882_(
        Registries.f_256952_,
        new ResourceLocation("forge", "is_nether")
    );
    
    private static final TagKey<Biome> END_BIOMES = TagKey.m_203882_(
        Registries.f_256952_,
        new ResourceLocation("forge", "is_end")
    );
    
    @SubscribeEvent
    public static void onMobDeath(LivingDeathEvent event) {
        // With drops disabled the handler stops before any lookup or logging.
        if (!BountyBagsConfig.ENABLE_DROPS.get()) {
            return;
        }
        
        if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.debug("Processing mob death event for entity: {}", event.getEntity().m_6095_());
        }
        
        // Binds serverLevel, which the biome lookup and the dimension shown in the debug log both
        // need later.
        if (event.getEntity().m_9236_().f_46443_ || !(event.getEntity().m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        
        Entity entity = event.getEntity();
        EntityType<?> entityType = entity.m_6095_();
        // The "namespace:path" string built from this id is what the config lists and every switch
        // below are matched against.
        ResourceLocation entityTypeId = ForgeRegistries.ENTITY_TYPES.getKey(entityType);
        
        // An entity type with no registry key can never drop a bag.
        if (entityTypeId == null) {
            return;
        }
        
        String entityTypeString = entityTypeId.toString();
        
        // Cache the random value for consistent drops across all bag types
        double rand = Math.random();
        
        // Only a successful roll replaces this starting stack, and the m_41619_ check at the end
        // skips the drop while it is still this stack.
        ItemStack lootBag = ItemStack.f_41583_;
        
        List<String> bossMobs = BountyBagsConfig.getEffectiveBossMobTypes();
        // This is an exact string match, so a boss id must appear in the list exactly as its full
        // "namespace:path" form.
        boolean isBoss = bossMobs.contains(entityTypeString);
        
        boolean canDropBags;
        // In aggressive mode any Monster subclass qualifies; otherwise only ids in
        // ALLOWED_MOB_TYPES do. In both modes a listed boss qualifies even if it fits neither
        // rule.
        if (BountyBagsConfig.USE_ALL_AGGRESSIVE_MOBS.get()) {
            canDropBags = entity instanceof Monster || isBoss;
        } else {
            List<? extends String> allowedMobs = BountyBagsConfig.ALLOWED_MOB_TYPES.get();
            canDropBags = allowedMobs.contains(entityTypeString) || isBoss;
        }
        
        if (!canDropBags) {
            return;
        }
        
        // Each tag is only tested when its bonus flag is on, so a disabled bonus leaves its flag
        // false even inside a tagged biome.
        Holder<Biome> biomeHolder = serverLevel.m_204166_(entity.m_20183_());
        boolean isInNether = false;
        if (BountyBagsConfig.ENABLE_NETHER_BONUS.get()) {
            isInNether = biomeHolder.m_203656_(NETHER_BIOMES);
        }
        
        boolean isInEnd = false;
        if (BountyBagsConfig.ENABLE_END_BONUS.get()) {
            isInEnd = biomeHolder.m_203656_(END_BIOMES);
        }
        
        // Clear separation between boss and non-boss mobs
        if (isBoss && BountyBagsConfig.ENABLE_BOSS_SPECIAL_RATES.get()) {
            // BOSS MOBS: Use ONLY special boss rates, ignore biome bonuses and all other settings
            double bossChance = getBossDropChance(entityTypeString);
            // Returns null for a listed boss outside the three known ids, and getBossDropChance
            // gives such a boss 0.0. Such a mob therefore drops nothing on this path.
            Item bossLootBag = getBossLootBagItem(entityTypeString); // Get boss-specific loot bag
            
            // Bosses have a chance to drop their boss-specific loot bag
            if (bossLootBag != null && rand < bossChance) {
                // Example: with a chance of 0.25, a draw of 0.1 drops the bag and 0.3 drops
                // nothing. A chance of 1.0 always drops, because Math.random is below 1.0.
                lootBag = new ItemStack(bossLootBag);
            }
            // If boss doesn't roll for drop, they drop nothing (no regular loot bags)
        } else {
            // REGULAR MOBS: Use normal drop system with biome bonuses
            double legendary = BountyBagsConfig.LEGENDARY_CHANCE.get();
            // These tier chances are fractions compared directly with the draw in [0, 1), so 0.05
            // means five percent before any multiplier.
            double epic = BountyBagsConfig.EPIC_CHANCE.get();
            double rare = BountyBagsConfig.RARE_CHANCE.get();
            double uncommon = BountyBagsConfig.UNCOMMON_CHANCE.get();
            
            // Apply Nether dimension boosts (only for regular mobs)
            if (isInNether) {
                // The uncommon chance gets no biome multiplier; only the three higher tiers are
                // boosted.
                legendary *= BountyBagsConfig.NETHER_LEGENDARY_MULTIPLIER.get();
                // Each tier has its own Nether multiplier, and none of them depends on the others.
                epic *= BountyBagsConfig.NETHER_EPIC_MULTIPLIER.get();
                rare *= BountyBagsConfig.NETHER_RARE_MULTIPLIER.get();
            }
            
            // Apply End dimension boosts (only for regular mobs)
            if (isInEnd) {
                // When a biome carries both tags, both sets of multipliers apply in turn. Example:
                // legendary 0.01 with Nether 2 and End 3 becomes 0.06.
                legendary *= BountyBagsConfig.END_LEGENDARY_MULTIPLIER.get();
                epic *= BountyBagsConfig.END_EPIC_MULTIPLIER.get();
                rare *= BountyBagsConfig.END_RARE_MULTIPLIER.get();
            }
            
            // These lines log the configured multipliers only, not the chances they produced.
            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                if (isInNether) {
                    LOGGER.debug("Applied Nether bonuses - Legendary: {}x, Epic: {}x, Rare: {}x", 
                        BountyBagsConfig.NETHER_LEGENDARY_MULTIPLIER.get(),
                        BountyBagsConfig.NETHER_EPIC_MULTIPLIER.get(),
                        BountyBagsConfig.NETHER_RARE_MULTIPLIER.get());
                }
                if (isInEnd) {
                    LOGGER.debug("Applied End bonuses - Legendary: {}x, Epic: {}x, Rare: {}x", 
                        BountyBagsConfig.END_LEGENDARY_MULTIPLIER.get(),
                        BountyBagsConfig.END_EPIC_MULTIPLIER.get(),
                        BountyBagsConfig.END_RARE_MULTIPLIER.get());
                }
            }
            
            // Unlike the biome bonuses, this multiplier also scales uncommon. The 1.0 test only
            // skips a multiplication that would change nothing.
            double mobMultiplier = getIndividualMobMultiplier(entityTypeString);
            if (mobMultiplier != 1.0) {
                legendary *= mobMultiplier;
                epic *= mobMultiplier;
                rare *= mobMultiplier;
                uncommon *= mobMultiplier;
            }
            
            // The thresholds stack, so each tier owns a band of the draw. Example: 0.01, 0.04,
            // 0.10 and 0.20 give bands ending at 0.01, 0.05, 0.15 and 0.35. A draw of 0.12 then
            // gives rare, and 0.5 gives nothing. Once the sum reaches 1, lower tiers lose part or
            // all of their band.
            double legendaryThreshold = legendary;
            double epicThreshold = legendaryThreshold + epic;
            double rareThreshold = epicThreshold + rare;
            double uncommonThreshold = rareThreshold + uncommon;
            
            // Use cached random value for consistent drops
            if (rand < legendaryThreshold) {
                // Checking from the highest tier down means a draw inside the legendary band never
                // reaches the lower bands.
                lootBag = new ItemStack(ItemRegistry.LEGENDARY_LOOT_BAG.get());
            } else if (rand < epicThreshold) {
                lootBag = new ItemStack(ItemRegistry.EPIC_LOOT_BAG.get());
            } else if (rand < rareThreshold) {
                lootBag = new ItemStack(ItemRegistry.RARE_LOOT_BAG.get());
            } else if (rand < uncommonThreshold) {
                lootBag = new ItemStack(ItemRegistry.UNCOMMON_LOOT_BAG.get());
            }
        }
        
        // With debug logging on, the drop is logged at debug level with the dimension; otherwise
        // it is logged at info level for every drop.
        if (!lootBag.m_41619_()) {
            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Dropping {} at position {} in dimension {} from mob type: {}", 
                    lootBag.m_41720_().m_41466_().getString(), 
                    entity.m_20183_(),
                    serverLevel.m_46472_().m_135782_(),
                    entityTypeString);
            } else {
                LOGGER.info("Dropped {} from {} at {}", 
                    lootBag.m_41720_().m_41466_().getString(), 
                    entityTypeString, 
                    entity.m_20183_());
            }
            // The chosen stack is handed to the dying entity's m_19983_, so the drop comes from
            // that entity.
            entity.m_19983_(lootBag);
        }
    }
    
    /**
     * Maps the three vanilla boss ids to their own bag items and returns null for any other id.
     */
    @Nullable
    private static Item getBossLootBagItem(String entityTypeString) {
        return switch (entityTypeString) {
            case "minecraft:ender_dragon" -> ItemRegistry.DRAGON_LOOT_BAG.get();
            case "minecraft:warden" -> ItemRegistry.WARDEN_LOOT_BAG.get();
            case "minecraft:wither" -> ItemRegistry.WITHER_LOOT_BAG.get();
            default -> null;
        };
    }
    
    /**
     * Any id not listed gets 0.0, which no draw can beat because Math.random is never below 0.
     */
    private static double getBossDropChance(String entityTypeString) {
        return switch (entityTypeString) {
            case "minecraft:ender_dragon" -> BountyBagsConfig.DRAGON_DROP_CHANCE.get();
            case "minecraft:warden" -> BountyBagsConfig.WARDEN_DROP_CHANCE.get();
            case "minecraft:wither" -> BountyBagsConfig.WITHER_DROP_CHANCE.get();
            default -> 0.0;
        };
    }
    
    /**
     * Both spider ids share one multiplier, and every unlisted id gets the neutral 1.0.
     */
    private static double getIndividualMobMultiplier(String entityTypeString) {
        return switch (entityTypeString) {
            case "minecraft:zombie" -> BountyBagsConfig.ZOMBIE_DROP_MULTIPLIER.get();
            case "minecraft:skeleton" -> BountyBagsConfig.SKELETON_DROP_MULTIPLIER.get();
            case "minecraft:creeper" -> BountyBagsConfig.CREEPER_DROP_MULTIPLIER.get();
            case "minecraft:spider", "minecraft:cave_spider" -> BountyBagsConfig.SPIDER_DROP_MULTIPLIER.get();
            case "minecraft:enderman" -> BountyBagsConfig.ENDERMAN_DROP_MULTIPLIER.get();
            default -> 1.0;
        };
    }
}
