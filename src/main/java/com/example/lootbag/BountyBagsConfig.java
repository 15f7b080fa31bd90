/*
 * Declares the mod's common settings as one Forge config spec and exposes each setting as a static
 * value handle that other code reads. The static block builds the spec section by section. Each
 * push must be matched by a pop before the next section opens, and SPEC is built last from
 * everything defined before it. Forge fills the handles from the config file once SPEC is
 * registered and loaded. After each load, onLoad logs the event and reports any built-in boss
 * missing from the configured boss list. getEffectiveBossMobTypes merges that list with the same
 * built-ins.
 */
package com.example.lootbag;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "bountybags", bus = Mod.EventBusSubscriber.Bus.MOD)
public class BountyBagsConfig {
    /**
     * Used only while the static block runs. Each define call lands in whichever section was
     * pushed last, so the order of push and pop calls below decides every key's full path in the
     * file.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Shared by onLoad. That method writes all its messages at info level, including the
     * debug-logging notice.
     */
    private static final Logger LOGGER = LogUtils.getLogger();
    
    /**
     * Assigned once, at the end of the static block. The handles below return values from the file
     * only after Forge has loaded this spec, and Forge rejects get() calls made before that.
     */
    public static final ForgeConfigSpec SPEC;
    
    // Drop chances for regular mobs
    public static final ForgeConfigSpec.DoubleValue LEGENDARY_CHANCE;
    /**
     * Like the other three regular-mob chances, this is a probability from 0.0 to 1.0. The
     * defaults fall by tier: 0.06 uncommon, 0.02 rare, 0.01 epic and 0.003 legendary.
     */
    public static final ForgeConfigSpec.DoubleValue EPIC_CHANCE;
    public static final ForgeConfigSpec.DoubleValue RARE_CHANCE;
    public static final ForgeConfigSpec.DoubleValue UNCOMMON_CHANCE;
    
    // Drop chances for boss mobs, configurable individually
    public static final ForgeConfigSpec.DoubleValue DRAGON_DROP_CHANCE;
    /**
     * Each boss has its own chance, so one boss can be tuned without touching the others. The
     * defaults are 0.50 for the dragon and warden and 0.25 for the wither.
     */
    public static final ForgeConfigSpec.DoubleValue WARDEN_DROP_CHANCE;
    public static final ForgeConfigSpec.DoubleValue WITHER_DROP_CHANCE;
    
    // Dimension bonus multipliers
    public static final ForgeConfigSpec.DoubleValue NETHER_LEGENDARY_MULTIPLIER;
    /**
     * Only the legendary, epic and rare tiers have dimension multipliers; uncommon has none. All
     * six share the range 1.0 to 10.0, so a dimension multiplier can never be set below 1.0.
     */
    public static final ForgeConfigSpec.DoubleValue NETHER_EPIC_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue NETHER_RARE_MULTIPLIER;
    
    /**
     * The End defaults of 2.5, 2.5 and 1.4 are each higher than the matching Nether defaults of
     * 2.0, 2.0 and 1.25.
     */
    public static final ForgeConfigSpec.DoubleValue END_LEGENDARY_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue END_EPIC_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue END_RARE_MULTIPLIER;
    
    // Mob type configurations
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> ALLOWED_MOB_TYPES;
    /**
     * Both lists hold entity registry IDs as plain strings. getEffectiveBossMobTypes returns this
     * boss list with the three built-in bosses appended whenever the file omits them.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BOSS_MOB_TYPES;
    
    // Individual mob multipliers
    public static final ForgeConfigSpec.DoubleValue ZOMBIE_DROP_MULTIPLIER;
    /**
     * These five per-mob multipliers accept 0.0 to 10.0, so unlike the dimension multipliers they
     * can go below 1.0. Spiders default to 0.8 and creepers to 1.2.
     */
    public static final ForgeConfigSpec.DoubleValue SKELETON_DROP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue CREEPER_DROP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue SPIDER_DROP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue ENDERMAN_DROP_MULTIPLIER;
    
    // Global settings
    public static final ForgeConfigSpec.BooleanValue ENABLE_DROPS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NETHER_BONUS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_END_BONUS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BOSS_SPECIAL_RATES;
    public static final ForgeConfigSpec.BooleanValue USE_CUSTOM_LOOT;
    public static final ForgeConfigSpec.BooleanValue USE_ALL_AGGRESSIVE_MOBS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_DEBUG_LOGGING;
    public static final ForgeConfigSpec.IntValue BAG_STACK_SIZE;
    
    // Luck enchantment effects
    public static final ForgeConfigSpec.BooleanValue ENABLE_LUCK_TIER_UPGRADE;
    public static final ForgeConfigSpec.DoubleValue LUCK_TIER_UPGRADE_CHANCE;
    public static final ForgeConfigSpec.IntValue LUCK_MAX_TIER_UPGRADES;
    public static final ForgeConfigSpec.BooleanValue ENABLE_LUCK_DIMINISHING_RETURNS;
    public static final ForgeConfigSpec.DoubleValue LUCK_DIMINISHING_RETURNS;
    
    // Bag recycling system
    public static final ForgeConfigSpec.BooleanValue ENABLE_BAG_RECYCLING;
    public static final ForgeConfigSpec.IntValue UNCOMMON_TO_RARE_RATIO;
    public static final ForgeConfigSpec.IntValue RARE_TO_EPIC_RATIO;
    public static final ForgeConfigSpec.IntValue EPIC_TO_LEGENDARY_RATIO;
    
    // Custom loot configurations
    public static final ForgeConfigSpec.IntValue UNCOMMON_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue UNCOMMON_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> UNCOMMON_LOOT_ITEMS;
    
    public static final ForgeConfigSpec.IntValue RARE_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue RARE_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> RARE_LOOT_ITEMS;
    
    public static final ForgeConfigSpec.IntValue EPIC_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue EPIC_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EPIC_LOOT_ITEMS;
    
    public static final ForgeConfigSpec.IntValue LEGENDARY_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue LEGENDARY_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> LEGENDARY_LOOT_ITEMS;
    
    // Boss-specific loot configurations
    public static final ForgeConfigSpec.IntValue DRAGON_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue DRAGON_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> DRAGON_LOOT_ITEMS;
    
    public static final ForgeConfigSpec.IntValue WARDEN_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue WARDEN_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WARDEN_LOOT_ITEMS;
    
    public static final ForgeConfigSpec.IntValue WITHER_MIN_ITEMS;
    public static final ForgeConfigSpec.IntValue WITHER_MAX_ITEMS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> WITHER_LOOT_ITEMS;

    static {
        // Opens the general section. Every key defined before the matching pop is stored under
        // general in the file.
        BUILDER.comment("Bounty Bags Configuration").push("general");
        
        // Global settings
        ENABLE_DROPS = BUILDER.comment("Whether bounty bags should drop from mobs at all")
                .define("enableDrops", true);
        
        ENABLE_NETHER_BONUS = BUILDER.comment("Whether mobs in the Nether should have increased drop rates")
                .define("enableNetherBonus", true);
        
        ENABLE_END_BONUS = BUILDER.comment("Whether mobs in the End should have increased drop rates")
                .define("enableEndBonus", true);
        
        ENABLE_BOSS_SPECIAL_RATES = BUILDER.comment("Whether boss mobs should use special drop rates")
                .define("enableBossSpecialRates", true);
        
        // Off by default. The comment on the loot_configuration section says that section is used
        // only when this flag is true.
        USE_CUSTOM_LOOT = BUILDER.comment("Whether to use custom loot configuration instead of loot table JSON files")
                .define("useCustomLoot", false);
        
        // Defaults to true. Its config text says it ignores allowedMobTypes, so under the defaults
        // that list decides nothing until this flag is switched off.
        USE_ALL_AGGRESSIVE_MOBS = BUILDER.comment("Whether to allow ALL aggressive/hostile mobs to drop bounty bags (ignores allowedMobTypes list)")
                .define("useAllAggressiveMobs", true);
        
        // onLoad reads this again on every load and reload, so a changed value shows up in that
        // method's log output the next time the file is read.
        ENABLE_DEBUG_LOGGING = BUILDER.comment("Enable detailed debug logging for troubleshooting (logs bag drops, openings, luck upgrades, etc.)")
                .define("enableDebugLogging", false);
        
        // The allowed range is 1 to 64, and 64 is the largest stack size vanilla items use. The
        // default is 16.
        BAG_STACK_SIZE = BUILDER.comment("Maximum stack size for bounty bag items")
                .defineInRange("bagStackSize", 16, 1, 64);
        
        // Closes general. Every later section is paired with a pop in the same way. A missing pop
        // would nest all following sections one level deeper and change their key paths in the
        // file.
        BUILDER.pop();
        
        // Luck enchantment effects
        BUILDER.comment("Luck enchantment effects - Luck-based upgrades use diminishing returns: each successive upgrade becomes harder. "
                + "Formula: chance = baseChance * (1 - diminishingFactor)^upgradesApplied. "
                + "Example: with 8% base chance and 50% diminishing, first upgrade = 8%, second = 4%, third = 2%, fourth = 1%").push("luck_effects");
        
        ENABLE_LUCK_TIER_UPGRADE = BUILDER.comment("Enable luck-based tier upgrades when opening bags")
                .define("enableLuckTierUpgrade", true);
        
        LUCK_TIER_UPGRADE_CHANCE = BUILDER.comment("Base chance per luck point to upgrade bag tier (0.0 = 0%, 1.0 = 100%)")
                .defineInRange("luckTierUpgradeChance", 0.08, 0.0, 1.0);
        
        // The range is 1 to 3, and 3 is the number of steps between the four bag tiers defined
        // below, uncommon up to legendary.
        LUCK_MAX_TIER_UPGRADES = BUILDER.comment("Maximum number of tier upgrades possible per bag opening")
                .defineInRange("luckMaxTierUpgrades", 1, 1, 3);
        
        ENABLE_LUCK_DIMINISHING_RETURNS = BUILDER.comment("Enable diminishing returns for luck-based upgrades (makes each upgrade harder)")
                .define("enableLuckDiminishingReturns", true);
        
        // The upper bound of 0.99 keeps (1 - factor) above zero in the formula given in the
        // section comment. With base 0.08 and factor 0.99, the second upgrade would be 0.08 * 0.01
        // = 0.0008, while a factor of 1.0 would make it exactly 0.
        LUCK_DIMINISHING_RETURNS = BUILDER.comment("Diminishing returns multiplier applied to each successive upgrade (0.0 = no diminishing, <1.0 = diminishing, avoid 1.0 to prevent zero chance)")
                .defineInRange("luckDiminishingReturns", 0.5, 0.0, 0.99);
        
        BUILDER.pop();
        
        // Bag recycling system
        BUILDER.comment("Bag recycling system").push("recycling");
        
        ENABLE_BAG_RECYCLING = BUILDER.comment("Enable crafting recipes to convert lower-tier bags into higher-tier bags")
                .define("enableBagRecycling", true);
        
        // Each ratio counts how many lower-tier bags make one bag of the next tier, in the range 1
        // to 16. At the default of 9 for all three, the full chain to one legendary bag costs 9 *
        // 9 * 9 = 729 uncommon bags.
        UNCOMMON_TO_RARE_RATIO = BUILDER.comment("Number of Uncommon bags needed to craft 1 Rare bag")
                .defineInRange("uncommonToRareRatio", 9, 1, 16);
        
        RARE_TO_EPIC_RATIO = BUILDER.comment("Number of Rare bags needed to craft 1 Epic bag")
                .defineInRange("rareToEpicRatio", 9, 1, 16);
        
        EPIC_TO_LEGENDARY_RATIO = BUILDER.comment("Number of Epic bags needed to craft 1 Legendary bag")
                .defineInRange("epicToLegendaryRatio", 9, 1, 16);
        
        BUILDER.pop();
        
        // Drop chances for regular mobs
        BUILDER.comment("Drop chances for regular mobs (0.0 = 0%, 1.0 = 100%)").push("regular_mob_drops");
        
        // Rarer tiers default to smaller chances. The legendary default of 0.003 is one twentieth
        // of the uncommon default of 0.06.
        LEGENDARY_CHANCE = BUILDER.comment("Base chance for legendary bounty bag drops from regular mobs")
                .defineInRange("legendaryChance", 0.003, 0.0, 1.0);
        
        EPIC_CHANCE = BUILDER.comment("Base chance for epic bounty bag drops from regular mobs")
                .defineInRange("epicChance", 0.01, 0.0, 1.0);
        
        RARE_CHANCE = BUILDER.comment("Base chance for rare bounty bag drops from regular mobs")
                .defineInRange("rareChance", 0.02, 0.0, 1.0);
        
        UNCOMMON_CHANCE = BUILDER.comment("Base chance for uncommon bounty bag drops from regular mobs")
                .defineInRange("uncommonChance", 0.06, 0.0, 1.0);
        
        BUILDER.pop();
        
        // Drop chances for boss mobs - configurable individually
        BUILDER.comment("Drop chances for individual boss mobs (0.0 = 0%, 1.0 = 100%)").push("boss_mob_drops");
        
        // The three boss comment strings state the default percentage in the text. If a default
        // changes here, the matching text must change with it, or the written file will describe
        // the wrong value.
        DRAGON_DROP_CHANCE = BUILDER.comment("Chance for the Ender Dragon to drop its boss loot bag (50%)")
                .defineInRange("dragonDropChance", 0.50, 0.0, 1.0);
        
        WARDEN_DROP_CHANCE = BUILDER.comment("Chance for the Warden to drop its boss loot bag (50%)")
                .defineInRange("wardenDropChance", 0.50, 0.0, 1.0);
        
        WITHER_DROP_CHANCE = BUILDER.comment("Chance for the Wither to drop its boss loot bag (25%)")
                .defineInRange("witherDropChance", 0.25, 0.0, 1.0);
        
        BUILDER.pop();
        
        // Nether bonuses
        BUILDER.comment("Nether drop rate multipliers").push("nether_bonuses");
        
        // The Nether defaults double legendary and epic and give rare 1.25. The floor of 1.0 stops
        // these values from being set lower.
        NETHER_LEGENDARY_MULTIPLIER = BUILDER.comment("Multiplier for legendary drops in the Nether")
                .defineInRange("netherLegendaryMultiplier", 2.0, 1.0, 10.0);
        
        NETHER_EPIC_MULTIPLIER = BUILDER.comment("Multiplier for epic drops in the Nether")
                .defineInRange("netherEpicMultiplier", 2.0, 1.0, 10.0);
        
        NETHER_RARE_MULTIPLIER = BUILDER.comment("Multiplier for rare drops in the Nether")
                .defineInRange("netherRareMultiplier", 1.25, 1.0, 10.0);
        
        BUILDER.pop();
        
        // End bonuses
        BUILDER.comment("End drop rate multipliers").push("end_bonuses");
        
        // The End multipliers follow the same 1.0 to 10.0 range as the Nether ones. Only their
        // defaults differ.
        END_LEGENDARY_MULTIPLIER = BUILDER.comment("Multiplier for legendary drops in the End")
                .defineInRange("endLegendaryMultiplier", 2.5, 1.0, 10.0);
        
        END_EPIC_MULTIPLIER = BUILDER.comment("Multiplier for epic drops in the End")
                .defineInRange("endEpicMultiplier", 2.5, 1.0, 10.0);
        
        END_RARE_MULTIPLIER = BUILDER.comment("Multiplier for rare drops in the End")
                .defineInRange("endRareMultiplier", 1.4, 1.0, 10.0);
        
        BUILDER.pop();
        
        // Mob type configurations
        BUILDER.comment("Mob type configuration").push("mob_types");
        
        // The validator checks only that each element is a String. IDs are not resolved against
        // the entity registry here. The default holds 28 IDs, all in the minecraft namespace.
        ALLOWED_MOB_TYPES = BUILDER.comment("List of mob types that can drop bounty bags (use entity type registry names)")
                .defineList("allowedMobTypes", 
                        List.of(
                                "minecraft:zombie", "minecraft:skeleton", "minecraft:creeper", "minecraft:spider", 
                                "minecraft:cave_spider", "minecraft:enderman", "minecraft:blaze", "minecraft:ghast", 
                                "minecraft:witch", "minecraft:pillager", "minecraft:vindicator", "minecraft:evoker", 
                                "minecraft:husk", "minecraft:stray", "minecraft:drowned", "minecraft:phantom", 
                                "minecraft:ravager", "minecraft:piglin_brute", "minecraft:zombified_piglin", 
                                "minecraft:hoglin", "minecraft:zoglin", "minecraft:wither_skeleton", "minecraft:guardian", 
                                "minecraft:elder_guardian", "minecraft:shulker", "minecraft:vex", "minecraft:slime", 
                                "minecraft:magma_cube"
                        ), 
                        obj -> obj instanceof String);
        
        // Mob types treated as bosses
        BOSS_MOB_TYPES = BUILDER.comment("List of mob types considered as bosses (use entity type registry names)")
                .defineList("bossMobTypes", 
                        List.of(
                                "minecraft:ender_dragon", "minecraft:warden", "minecraft:wither"
                        ), 
                        obj -> obj instanceof String);
        
        // Closes mob_types. The boss default above lists the same three IDs as
        // BUILTIN_BOSS_MOB_TYPES, so under the defaults the merged boss list equals the configured
        // one.
        BUILDER.pop();
        
        // Individual mob multipliers
        BUILDER.comment("Individual mob drop rate multipliers").push("individual_mob_multipliers");
        
        // The zombie and skeleton defaults of 1.0 leave their rate unscaled. Only creepers,
        // spiders and endermen have non-unit defaults.
        ZOMBIE_DROP_MULTIPLIER = BUILDER.comment("Drop rate multiplier specifically for zombies")
                .defineInRange("zombieDropMultiplier", 1.0, 0.0, 10.0);
        
        SKELETON_DROP_MULTIPLIER = BUILDER.comment("Drop rate multiplier specifically for skeletons")
                .defineInRange("skeletonDropMultiplier", 1.0, 0.0, 10.0);
        
        CREEPER_DROP_MULTIPLIER = BUILDER.comment("Drop rate multiplier specifically for creepers")
                .defineInRange("creeperDropMultiplier", 1.2, 0.0, 10.0);
        
        SPIDER_DROP_MULTIPLIER = BUILDER.comment("Drop rate multiplier specifically for spiders")
                .defineInRange("spiderDropMultiplier", 0.8, 0.0, 10.0);
        
        ENDERMAN_DROP_MULTIPLIER = BUILDER.comment("Drop rate multiplier specifically for endermen")
                .defineInRange("endermanDropMultiplier", 1.25, 0.0, 10.0);
        
        BUILDER.pop();
        
        // Custom loot configuration
        BUILDER.comment("Custom loot configuration - only used if useCustomLoot is true").push("loot_configuration");
        
        // Uncommon loot
        BUILDER.comment("Uncommon bounty bag loot").push("uncommon_loot");
        
        // The keys minItems, maxItems and items repeat in all seven loot sections. They stay
        // distinct only because each one sits under its own pushed section, for example
        // loot_configuration.uncommon_loot.minItems.
        UNCOMMON_MIN_ITEMS = BUILDER.comment("Minimum number of items in uncommon bounty bags")
                .defineInRange("minItems", 1, 1, 10);
        
        // The minimum and maximum are range-checked separately: min from 1 to 10, max from 1 to
        // 15. Every tier and boss defaults both to 1.
        UNCOMMON_MAX_ITEMS = BUILDER.comment("Maximum number of items in uncommon bounty bags")
                .defineInRange("maxItems", 1, 1, 15);
        
        // Item IDs carry their own namespace colon, so each entry has four colon-separated fields,
        // or five with the enchanted flag. In minecraft:coal:3:20 the ID is minecraft:coal, the
        // count is 3 and the weight is 20. The twelve default weights here sum to 106.
        UNCOMMON_LOOT_ITEMS = BUILDER.comment("List of items for uncommon bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted'")
                .defineList("items", 
                        List.of(
                                "minecraft:coal:3:20",
                                "minecraft:raw_iron:2:18",
                                "minecraft:raw_gold:2:15",
                                "minecraft:cooked_beef:4:12",
                                "minecraft:iron_ingot:1:10",
                                "minecraft:gold_ingot:1:8",
                                "minecraft:wooden_sword:1:6:enchanted",
                                "minecraft:leather_helmet:1:5:enchanted",
                                "minecraft:leather_chestplate:1:4:enchanted",
                                "minecraft:leather_leggings:1:3:enchanted",
                                "minecraft:leather_boots:1:3:enchanted",
                                "minecraft:stone_sword:1:2:enchanted"
                        ),
                        obj -> obj instanceof String);
        
        // Closes uncommon_loot and returns to loot_configuration, so the next push opens a sibling
        // section rather than a nested one.
        BUILDER.pop();
        
        // Rare loot
        BUILDER.comment("Rare bounty bag loot").push("rare_loot");
        
        // Same layout as the uncommon section: min, max, then the item list, each under rare_loot.
        RARE_MIN_ITEMS = BUILDER.comment("Minimum number of items in rare bounty bags")
                .defineInRange("minItems", 1, 1, 10);
        
        RARE_MAX_ITEMS = BUILDER.comment("Maximum number of items in rare bounty bags")
                .defineInRange("maxItems", 1, 1, 15);
        
        // Every rare default except the plain diamond carries the enchanted flag. The thirteen
        // weights sum to 133, with diamond armor at the lowest weights of 2 and 1.
        RARE_LOOT_ITEMS = BUILDER.comment("List of items for rare bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted'")
                .defineList("items", 
                        List.of(
                                "minecraft:iron_sword:1:25:enchanted",
                                "minecraft:iron_pickaxe:1:20:enchanted",
                                "minecraft:iron_axe:1:18:enchanted",
                                "minecraft:bow:1:15:enchanted",
                                "minecraft:iron_chestplate:1:12:enchanted",
                                "minecraft:iron_helmet:1:10:enchanted",
                                "minecraft:iron_leggings:1:8:enchanted",
                                "minecraft:iron_boots:1:8:enchanted",
                                "minecraft:shield:1:6:enchanted",
                                "minecraft:crossbow:1:5:enchanted",
                                "minecraft:diamond:1:3",
                                "minecraft:diamond_helmet:1:2:enchanted",
                                "minecraft:diamond_chestplate:1:1:enchanted"
                        ),
                        obj -> obj instanceof String);
        
        BUILDER.pop();
        
        // Epic loot
        BUILDER.comment("Epic bounty bag loot").push("epic_loot");
        
        EPIC_MIN_ITEMS = BUILDER.comment("Minimum number of items in epic bounty bags")
                .defineInRange("minItems", 1, 1, 10);
        
        EPIC_MAX_ITEMS = BUILDER.comment("Maximum number of items in epic bounty bags")
                .defineInRange("maxItems", 1, 1, 15);
        
        // The thirteen epic default weights sum to 150. The last three entries carry no enchanted
        // flag. Enchanted golden apples come with a count of 2.
        EPIC_LOOT_ITEMS = BUILDER.comment("List of items for epic bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted'")
                .defineList("items", 
                        List.of(
                                "minecraft:diamond_sword:1:20:enchanted",
                                "minecraft:diamond_pickaxe:1:18:enchanted",
                                "minecraft:diamond_axe:1:16:enchanted",
                                "minecraft:diamond_shovel:1:14:enchanted",
                                "minecraft:diamond_hoe:1:12:enchanted",
                                "minecraft:diamond_chestplate:1:15:enchanted",
                                "minecraft:diamond_helmet:1:12:enchanted",
                                "minecraft:diamond_leggings:1:10:enchanted",
                                "minecraft:diamond_boots:1:10:enchanted",
                                "minecraft:trident:1:8:enchanted",
                                "minecraft:enchanted_golden_apple:2:6",
                                "minecraft:ender_chest:1:5",
                                "minecraft:totem_of_undying:1:4"
                        ),
                        obj -> obj instanceof String);
        
        BUILDER.pop();
        
        // Legendary loot
        BUILDER.comment("Legendary bounty bag loot").push("legendary_loot");
        
        LEGENDARY_MIN_ITEMS = BUILDER.comment("Minimum number of items in legendary bounty bags")
                .defineInRange("minItems", 1, 1, 10);
        
        LEGENDARY_MAX_ITEMS = BUILDER.comment("Maximum number of items in legendary bounty bags")
                .defineInRange("maxItems", 1, 1, 15);
        
        // The sixteen legendary default weights sum to 166. Totem and golden apple entries use
        // counts of 2 and 3, while every other entry has a count of 1.
        LEGENDARY_LOOT_ITEMS = BUILDER.comment("List of items for legendary bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted'")
                .defineList("items", 
                        List.of(
                                "minecraft:netherite_sword:1:25:enchanted",
                                "minecraft:netherite_pickaxe:1:20:enchanted",
                                "minecraft:netherite_axe:1:18:enchanted",
                                "minecraft:netherite_shovel:1:15:enchanted",
                                "minecraft:netherite_hoe:1:12:enchanted",
                                "minecraft:netherite_chestplate:1:15:enchanted",
                                "minecraft:netherite_helmet:1:12:enchanted",
                                "minecraft:netherite_leggings:1:10:enchanted",
                                "minecraft:netherite_boots:1:10:enchanted",
                                "minecraft:elytra:1:8",
                                "minecraft:nether_star:1:6",
                                "minecraft:beacon:1:5",
                                "minecraft:totem_of_undying:2:4",
                                "minecraft:enchanted_golden_apple:3:3",
                                "minecraft:heart_of_the_sea:1:2",
                                "minecraft:dragon_egg:1:1"
                        ),
                        obj -> obj instanceof String);
        
        BUILDER.pop();
        
        // Boss-specific loot configurations
        // Dragon loot
        BUILDER.comment("Dragon boss bounty bag loot").push("dragon_loot");
        
        DRAGON_MIN_ITEMS = BUILDER.comment("Minimum number of items in dragon boss bounty bags")
                .defineInRange("minItems", 1, 1, 10);
        
        DRAGON_MAX_ITEMS = BUILDER.comment("Maximum number of items in dragon boss bounty bags")
                .defineInRange("maxItems", 1, 1, 15);
        
        // The boss lists accept a third flag, max_enchanted, alongside the formats of the regular
        // tiers. The fifteen dragon default weights sum to 145.
        DRAGON_LOOT_ITEMS = BUILDER.comment("List of items for dragon boss bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted' or 'item_id:count:weight:max_enchanted'")
                .defineList("items", 
                        List.of(
                                "minecraft:netherite_sword:1:25:max_enchanted",
                                "minecraft:netherite_axe:1:18:max_enchanted",
                                "minecraft:trident:1:8:max_enchanted",
                                "minecraft:bow:1:10:max_enchanted",
                                "minecraft:crossbow:1:10:max_enchanted",
                                "minecraft:netherite_chestplate:1:15:max_enchanted",
                                "minecraft:netherite_helmet:1:12:max_enchanted",
                                "minecraft:netherite_leggings:1:10:max_enchanted",
                                "minecraft:netherite_boots:1:10:max_enchanted",
                                "minecraft:elytra:1:8",
                                "minecraft:nether_star:1:6",
                                "minecraft:end_crystal:1:5",
                                "minecraft:totem_of_undying:2:4",
                                "minecraft:enchanted_golden_apple:3:3",
                                "minecraft:dragon_egg:1:1"
                        ),
                        obj -> obj instanceof String);
        
        BUILDER.pop();
        
        // Warden loot
        BUILDER.comment("Warden boss bounty bag loot").push("warden_loot");
        
        WARDEN_MIN_ITEMS = BUILDER.comment("Minimum number of items in warden boss bounty bags")
                .defineInRange("minItems", 1, 1, 10);
        
        WARDEN_MAX_ITEMS = BUILDER.comment("Maximum number of items in warden boss bounty bags")
                .defineInRange("maxItems", 1, 1, 15);
        
        // The fifteen warden default weights sum to 153. Sculk sensors are the only entry in this
        // section with a count of 3.
        WARDEN_LOOT_ITEMS = BUILDER.comment("List of items for warden boss bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted' or 'item_id:count:weight:max_enchanted'")
                .defineList("items", 
                        List.of(
                                "minecraft:netherite_sword:1:25:max_enchanted",
                                "minecraft:netherite_shovel:1:18:max_enchanted",
                                "minecraft:netherite_pickaxe:1:15:max_enchanted",
                                "minecraft:bow:1:10:max_enchanted",
                                "minecraft:crossbow:1:10:max_enchanted",
                                "minecraft:netherite_chestplate:1:15:max_enchanted",
                                "minecraft:netherite_helmet:1:12:max_enchanted",
                                "minecraft:netherite_leggings:1:10:max_enchanted",
                                "minecraft:netherite_boots:1:10:max_enchanted",
                                "minecraft:sculk_sensor:3:8",
                                "minecraft:recovery_compass:1:6",
                                "minecraft:nether_star:1:5",
                                "minecraft:totem_of_undying:2:4",
                                "minecraft:enchanted_golden_apple:3:3",
                                "minecraft:heart_of_the_sea:1:2"
                        ),
                        obj -> obj instanceof String);
        
        BUILDER.pop();
        
        // Wither loot
        BUILDER.comment("Wither boss bounty bag loot").push("wither_loot");
        
        WITHER_MIN_ITEMS = BUILDER.comment("Minimum number of items in wither boss bounty bags")
                .defineInRange("minItems", 1, 1, 10);
        
        WITHER_MAX_ITEMS = BUILDER.comment("Maximum number of items in wither boss bounty bags")
                .defineInRange("maxItems", 1, 1, 15);
        
        // The fifteen wither default weights sum to 146. The list shares its nine weapon and armor
        // entries with the dragon list, apart from its shield entry.
        WITHER_LOOT_ITEMS = BUILDER.comment("List of items for wither boss bounty bags. Format: 'item_id:count:weight' or 'item_id:count:weight:enchanted' or 'item_id:count:weight:max_enchanted'")
                .defineList("items", 
                        List.of(
                                "minecraft:netherite_sword:1:25:max_enchanted",
                                "minecraft:netherite_axe:1:18:max_enchanted",
                                "minecraft:trident:1:8:max_enchanted",
                                "minecraft:bow:1:10:max_enchanted",
                                "minecraft:crossbow:1:10:max_enchanted",
                                "minecraft:netherite_chestplate:1:15:max_enchanted",
                                "minecraft:netherite_helmet:1:12:max_enchanted",
                                "minecraft:netherite_leggings:1:10:max_enchanted",
                                "minecraft:netherite_boots:1:10:max_enchanted",
                                "minecraft:shield:1:8:max_enchanted",
                                "minecraft:nether_star:1:6",
                                "minecraft:beacon:1:5",
                                "minecraft:totem_of_undying:2:4",
                                "minecraft:enchanted_golden_apple:3:3",
                                "minecraft:wither_skeleton_skull:1:2"
                        ),
                        obj -> obj instanceof String);
        
        BUILDER.pop();
        
        // Closes loot_configuration after its seven nested tier and boss sections, returning the
        // builder to the top level before build.
        BUILDER.pop(); // End loot_configuration
        
        // Called only after every define, because a value defined after build would not be part of
        // SPEC.
        SPEC = BUILDER.build();
    }
    
    /** Boss IDs that are always treated as bosses, even when missing from the configured list. */
    public static final List<String> BUILTIN_BOSS_MOB_TYPES = List.of(
            "minecraft:ender_dragon", "minecraft:warden", "minecraft:wither");

    /**
     * Returns the merged boss type IDs: every entry in {@link #BOSS_MOB_TYPES} plus any built-in bosses
     * missing from the config file.
     */
    public static List<String> getEffectiveBossMobTypes() {
        // Copies the configured entries first, in file order and keeping any duplicates, so
        // configured order comes first and built-ins are only ever appended.
        List<String> merged = new ArrayList<>();
        for (String id : BOSS_MOB_TYPES.get()) {
            merged.add(id);
        }
        // Appends each built-in not already present. For example, a config of minecraft:wither and
        // example:boss yields minecraft:wither, example:boss, minecraft:ender_dragon,
        // minecraft:warden. An empty config list yields exactly the three built-ins.
        for (String id : BUILTIN_BOSS_MOB_TYPES) {
            if (!merged.contains(id)) {
                merged.add(id);
            }
        }
        // Builds a new list on every call and wraps it read-only. It reflects the values current
        // at call time, so a later reload is seen only by a new call.
        return Collections.unmodifiableList(merged);
    }

    /**
     * Forge posts ModConfigEvent subtypes both for the first load and for later reloads, so this
     * method runs each time the file is read.
     */
    @SubscribeEvent
    static void onLoad(ModConfigEvent event) {
        // Returns before reading any value when the event's config belongs to a different mod ID.
        if (!event.getConfig().getModId().equals("bountybags")) return;
        
        LOGGER.info("Bounty Bags config loaded/reloaded");
        // Reading the flag here is allowed because the event fires after the spec has been loaded.
        // The notice is written at info level, not debug.
        if (ENABLE_DEBUG_LOGGING.get()) {
            LOGGER.info("Debug logging is ENABLED - detailed logs will be generated");
        }

        // Uses the raw configured list, not getEffectiveBossMobTypes. The merged list always
        // contains every built-in, so the check below could never fire on it.
        List<? extends String> configured = BOSS_MOB_TYPES.get();
        // Logs one message per missing built-in. A config listing only minecraft:wither logs two,
        // for minecraft:ender_dragon and minecraft:warden, and an empty list logs three.
        for (String id : BUILTIN_BOSS_MOB_TYPES) {
            if (!configured.contains(id)) {
                // The message only informs. This method changes no config value, and the built-ins
                // are added back only in the list getEffectiveBossMobTypes returns.
                LOGGER.info("bossMobTypes omits built-in boss {} — it is still treated as a boss for bounty bag drops. "
                        + "Add it under bossMobTypes in config/bountybags-common.toml to persist the full default list and suppress this message.", id);
            }
        }
    }
}
