/*
 * Opens a loot bag on right-click and hands its contents to the player. On the server, m_7203_ may
 * first raise the bag's tier through luck rolls via getUpgradedBagItem. It then tries three loot
 * sources in order until one yields items: CustomLootGenerator, BossLootGenerator for boss bags
 * named by getBossType, and a loot table chosen by getLootTableResource. The loot goes into the
 * player's inventory or is dropped. One bag is then consumed and ten particles are shown. Any
 * upgrade only changes which loot is generated; the held stack keeps its original item.
 */
package com.example.lootbag;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

import org.slf4j.Logger;

public class LootBagItem extends Item {
    private static final Logger LOGGER = LogUtils.getLogger();

    public LootBagItem(Properties properties) {
        super(properties);
    }

    /**
     * Reads the config on every call, unlike the size fixed in the item properties when the item
     * was built.
     */
    @Override
    public int getMaxStackSize(ItemStack stack) {
        return BountyBagsConfig.BAG_STACK_SIZE.get();
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
        // The tooltip line is added after whatever the superclass adds, as a gray translatable
        // text.
        pTooltipComponents.add(Component.m_237115_("tooltip.bountybags.right_click_to_open").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        // Only the server with a ServerPlayer in a ServerLevel opens the bag; every other case
        // falls through to the final return untouched.
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer && level instanceof ServerLevel serverLevel) {
            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Player {} attempting to open bag: {}", 
                    serverPlayer.m_7755_().getString(), 
                    stack.m_41720_().m_41466_().getString());
            }
            
            // All later loot lookups and log lines use this item, while the stack removed at the
            // end is still the original.
            Item effectiveItem = stack.m_41720_();
            
            if (BountyBagsConfig.ENABLE_LUCK_TIER_UPGRADE.get()) {
                // The cast truncates the luck value, so 2.9 gives two attempts, and zero or
                // negative luck gives none because of the luck > 0 check.
                int luck = (int) serverPlayer.m_36336_();
                int maxUpgrades = BountyBagsConfig.LUCK_MAX_TIER_UPGRADES.get();
                int upgradesApplied = 0;
                
                double baseChance = BountyBagsConfig.LUCK_TIER_UPGRADE_CHANCE.get();
                boolean diminishingEnabled = BountyBagsConfig.ENABLE_LUCK_DIMINISHING_RETURNS.get();
                double diminishingFactor = BountyBagsConfig.LUCK_DIMINISHING_RETURNS.get();
                
                if (luck > 0 && baseChance > 0) {
                    // The loop makes at most luck attempts and stops early once maxUpgrades
                    // upgrades have been applied.
                    for (int i = 0; i < luck && upgradesApplied < maxUpgrades; i++) {
                        double currentChance = baseChance;
                        
                        if (diminishingEnabled) {
                            // Example: a base chance of 0.2 with a factor of 0.5 gives 0.2, 0.1
                            // and then 0.05 as upgrades accumulate. A factor of 1.0 gives 0 after
                            // the first upgrade, which ends the loop.
                            currentChance = baseChance * Math.pow(1.0 - diminishingFactor, upgradesApplied);
                        }
                        
                        if (currentChance <= 0) {
                            break;
                        }
                        
                        if (level.f_46441_.m_188501_() < currentChance) {
                            Item currentItem = effectiveItem;
                            Item upgradedItem = getUpgradedBagItem(effectiveItem);
                            
                            // For legendary and boss bags the upgrade returns the same item, so a
                            // won roll there neither counts nor sends a message, but it still uses
                            // up an attempt.
                            if (upgradedItem != effectiveItem) {
                                effectiveItem = upgradedItem;
                                upgradesApplied++;
                                
                                if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                                    LOGGER.debug("Luck upgrade applied! {} -> {} (Luck: {}, Upgrades: {}/{})", 
                                        currentItem.m_41466_().getString(), 
                                        upgradedItem.m_41466_().getString(),
                                        luck,
                                        upgradesApplied,
                                        maxUpgrades);
                                } else {
                                    LOGGER.info("Player {} upgraded bag from {} to {} using luck", 
                                        serverPlayer.m_7755_().getString(), 
                                        currentItem.m_41466_().getString(), 
                                        upgradedItem.m_41466_().getString());
                                }
                                
                                // The player gets one message per applied upgrade, naming the new
                                // tier.
                                serverPlayer.m_213846_(Component.m_237110_("message.bountybags.luck_upgrade", effectiveItem.m_41466_()));
                            }
                        }
                    }
                }
            }
            
            List<ItemStack> loot = new ArrayList<>();
            
            // Check if we should use custom loot
            if (BountyBagsConfig.USE_CUSTOM_LOOT.get()) {
                // When custom loot is on, it takes precedence; an empty result lets the later
                // sources run.
                loot = CustomLootGenerator.generateLoot(level, effectiveItem);
            }
            
            // If no custom loot or custom loot is empty, check for boss items
            String bossType = getBossType(effectiveItem);
            // Only boss bags reach the boss generator, and the upgrade chain never turns a regular
            // bag into a boss bag.
            if (loot.isEmpty() && bossType != null) {
                loot = BossLootGenerator.generateBossLoot(bossType, serverLevel);
                LOGGER.info("Player {} opened BOSS bag ({}) and received {} ultra-powered items", 
                    serverPlayer.m_7755_().getString(), bossType, loot.size());
            }
            
            // Fallback to vanilla loot tables if no loot was generated so far
            if (loot.isEmpty()) {
                // An item that maps to no bag gets the id of LootTable.f_79105_, which the
                // identity check below then catches.
                ResourceLocation lootTableLocation = getLootTableResource(effectiveItem);
                LootTable lootTable = serverLevel.m_7654_().m_278653_().m_278676_(lootTableLocation);
                
                // In this case the loot stays empty, but the code below still runs.
                if (lootTable == LootTable.f_79105_) {
                    LOGGER.warn("Loot table {} is empty or not found for bag type: {}", 
                        lootTableLocation, effectiveItem.m_41466_().getString());
                    // Don't return early - still need to consume the bag and generate particles
                } else {
                    // The loot context carries the player, their position and their luck value.
                    LootParams.Builder builder = new LootParams.Builder(serverLevel)
                        .m_287286_(LootContextParams.f_81455_, serverPlayer)
                        .m_287286_(LootContextParams.f_81460_, serverPlayer.m_20182_())
                        .m_287239_(serverPlayer.m_36336_());
                    
                    loot = lootTable.m_287195_(builder.m_287235_(LootContextParamSets.f_81416_));
                }
            }
            
            if (BountyBagsConfig.ENABLE_DEBUG_LOGGING.get()) {
                LOGGER.debug("Generated {} items from {} for player {}", 
                    loot.size(), 
                    effectiveItem.m_41466_().getString(),
                    serverPlayer.m_7755_().getString());
                for (ItemStack item : loot) {
                    LOGGER.debug("  - {} x{}", item.m_41720_().m_41466_().getString(), item.m_41613_());
                }
            }
            
            // Each stack is first offered to the inventory through m_36054_, and whatever that
            // call reports as not taken goes to m_36176_.
            loot.forEach(itemStack -> {
                if (!player.m_150109_().m_36054_(itemStack)) {
                    player.m_36176_(itemStack, false);
                }
            });
            
            // The bag is consumed even when every loot source produced nothing.
            stack.m_41774_(1);
            
            LOGGER.info("Player {} opened {} and received {} items", 
                serverPlayer.m_7755_().getString(), 
                effectiveItem.m_41466_().getString(), 
                loot.size());
            
            // The offsets keep the ten particles within 0.25 of the player horizontally and up to
            // 0.5 above.
            for(int i = 0; i < 10; ++i) {
                double offsetX = (level.f_46441_.m_188500_() - 0.5D) * 0.5D;
                double offsetY = level.f_46441_.m_188500_() * 0.5D;
                double offsetZ = (level.f_46441_.m_188500_() - 0.5D) * 0.5D;
                
                // A count of 0 sends one particle that moves at the given offsets times the speed.
                serverLevel.m_8767_(
                    ParticleTypes.f_123748_,
                    player.m_20185_() + offsetX,
                    player.m_20186_() + offsetY,
                    player.m_20189_() + offsetZ,
                    0, 0.0D, 0.1D, 0.0D, 1.0D
                );
            }
            
            // The server side returns success after consuming a bag.
            return InteractionResultHolder.m_19096_(stack);
        }
        
        // Callers that fail the server checks get m_19092_ with the original stack and the level's
        // m_5776_ flag.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Each bag item maps to its own "bountybags:items/<tier>" table, matched by identity against
     * the registered items.
     */
    protected ResourceLocation getLootTableResource(Item item) {
        if (item == ItemRegistry.UNCOMMON_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/uncommon");
        } else if (item == ItemRegistry.RARE_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/rare");
        } else if (item == ItemRegistry.EPIC_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/epic");
        } else if (item == ItemRegistry.LEGENDARY_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/legendary");
        } else if (item == ItemRegistry.DRAGON_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/dragon");
        } else if (item == ItemRegistry.WARDEN_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/warden");
        } else if (item == ItemRegistry.WITHER_LOOT_BAG.get()) {
            return new ResourceLocation("bountybags", "items/wither");
        }
        return LootTable.f_79105_.getLootTableId();
    }
    
    @Nullable
    private String getBossType(Item item) {
        if (item == ItemRegistry.DRAGON_LOOT_BAG.get()) {
            return "dragon";
        } else if (item == ItemRegistry.WARDEN_LOOT_BAG.get()) {
            return "warden";
        } else if (item == ItemRegistry.WITHER_LOOT_BAG.get()) {
            return "wither";
        }
        return null;
    }
    
    /**
     * Upgrades go uncommon to rare to epic to legendary. Any other item comes back unchanged,
     * which the luck loop treats as no upgrade.
     */
    private Item getUpgradedBagItem(Item currentItem) {
        if (currentItem == ItemRegistry.UNCOMMON_LOOT_BAG.get()) {
            return ItemRegistry.RARE_LOOT_BAG.get();
        } else if (currentItem == ItemRegistry.RARE_LOOT_BAG.get()) {
            return ItemRegistry.EPIC_LOOT_BAG.get();
        } else if (currentItem == ItemRegistry.EPIC_LOOT_BAG.get()) {
            return ItemRegistry.LEGENDARY_LOOT_BAG.get();
        } else {
            return currentItem;
        }
    }
}
