/*
 * Tests how kills become bag drops under the config: tier order, Nether and End multipliers, mob
 * multipliers, the mob allow list, boss rates and the off switches. Each test sets chances through
 * the shared CHANCES list, kills mobs in a level whose random source is seeded with 7, and
 * compares the item ids left on the ground. Chances of 0 or 1, or multipliers that lift 0.1 to
 * exactly 1.0, keep most expected outcomes certain rather than chance-based.
 */
package com.example.lootbag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec.DoubleValue;

import org.junit.jupiter.api.Test;

import standin.Game;

class DropRulesTest extends ModTest {
    /**
     * TIERS and CHANCES run in step, highest tier first: index 0 is legendary with the legendary
     * chance, index 3 is uncommon.
     */
    static final List<String> TIERS = List.of("legendary", "epic", "rare", "uncommon");
    static final List<DoubleValue> CHANCES = List.of(BountyBagsConfig.LEGENDARY_CHANCE, BountyBagsConfig.EPIC_CHANCE,
            BountyBagsConfig.RARE_CHANCE, BountyBagsConfig.UNCOMMON_CHANCE);

    /** Only the tier at that index gets the chance; the others get none. */
    static void onlyTier(int tier, double chance) {
        // All four values are written on each call, so a chance left over from an earlier onlyTier
        // call is reset to 0.
        for (int i = 0; i < 4; i++) CHANCES.get(i).set(i == tier ? chance : 0.0);
    }

    static List<String> drops(String biome, String mob, int kills) {
        // Asks Game.level for a level on each call, with a random source seeded with 7, and
        // returns the ids of every stack on its ground.
        return ids(kill(Game.level(biome, RandomSource.create(7)), mob, kills));
    }

    @Test
    void stackedThresholdsPickTheHighestTierFirst() {
        for (int tier = 0; tier < 4; tier++) {
            // Tiers above the one under test get 0 and the rest 1; for tier 2 that is legendary 0,
            // epic 0, rare 1, uncommon 1, and the single bag must be rare, so the highest tier
            // with a chance wins and no lower tier adds a second bag.
            for (int i = 0; i < 4; i++) CHANCES.get(i).set(i < tier ? 0.0 : 1.0);
            assertEquals(List.of(bag(TIERS.get(tier))), drops("minecraft:plains", "minecraft:zombie", 1));
        }
        // Bands of 0.5 and 0.5 cover every roll between them.
        onlyTier(0, 0.5);
        // Legendary and epic are 0.5 each and the rest 0, so a roll that misses legendary must
        // fall in the epic band.
        BountyBagsConfig.EPIC_CHANCE.set(0.5);
        List<String> drops = drops("minecraft:plains", "minecraft:zombie", 20);
        // A size of 20 shows that no kill went without a bag, and containsAll shows that nothing
        // below epic dropped.
        assertTrue(drops.size() == 20 && List.of(bag("legendary"), bag("epic")).containsAll(drops), drops.toString());
    }

    /** A chance of 0.1 made 1.0 by a 10x multiplier drops a bag on each of 20 kills; left at 0.1 it cannot. */
    @Test
    void netherAndEndMultipliersRaiseTheThreeHigherTiersOnly() {
        // Only the three higher tiers have a multiplier in these lists; uncommon has none, which
        // the check after the inner loop relies on.
        List.of(BountyBagsConfig.NETHER_LEGENDARY_MULTIPLIER, BountyBagsConfig.NETHER_EPIC_MULTIPLIER, BountyBagsConfig.NETHER_RARE_MULTIPLIER,
                BountyBagsConfig.END_LEGENDARY_MULTIPLIER, BountyBagsConfig.END_EPIC_MULTIPLIER, BountyBagsConfig.END_RARE_MULTIPLIER)
                .forEach(multiplier -> multiplier.set(10.0));
        for (String biome : List.of("minecraft:nether_wastes", "minecraft:the_end")) {
            for (int tier = 0; tier < 3; tier++) {
                onlyTier(tier, 0.1);
                // 0.1 times 10 is 1.0, so each of the 20 kills must drop that tier's bag; the
                // biome id is the failure message.
                assertEquals(Collections.nCopies(20, bag(TIERS.get(tier))), drops(biome, "minecraft:zombie", 20), biome);
            }
            onlyTier(3, 0.1);
            // Uncommon stays at 0.1 in both dimensions, so at least one of the 20 kills is
            // expected to give nothing.
            assertTrue(drops(biome, "minecraft:zombie", 20).size() < 20, biome);
        }
        onlyTier(0, 0.1);
        // Plains gets no dimension multiplier even though they are still set to 10, so legendary
        // stays at 0.1.
        assertTrue(drops("minecraft:plains", "minecraft:zombie", 20).size() < 20);
    }

    @Test
    void aMobMultiplierScalesAllFourTiers() {
        // A zombie multiplier of 10 lifts each tier in turn from 0.1 to a certain drop, uncommon
        // included.
        BountyBagsConfig.ZOMBIE_DROP_MULTIPLIER.set(10.0);
        for (int tier = 0; tier < 4; tier++) {
            onlyTier(tier, 0.1);
            assertEquals(Collections.nCopies(20, bag(TIERS.get(tier))), drops("minecraft:plains", "minecraft:zombie", 20));
        }
    }

    @Test
    void withoutAllAggressiveMobsOnlyTheAllowedListDrops() {
        onlyTier(3, 1.0);
        // With the all-aggressive switch off, only listed types drop: the cow drops a bag, and the
        // zombie, left off the list, drops nothing.
        BountyBagsConfig.USE_ALL_AGGRESSIVE_MOBS.set(false);
        BountyBagsConfig.ALLOWED_MOB_TYPES.set(List.of("minecraft:cow"));
        assertEquals(List.of(bag("uncommon")), drops("minecraft:plains", "minecraft:cow", 1));
        assertEquals(List.of(), drops("minecraft:plains", "minecraft:zombie", 1));
    }

    @Test
    void bossesUseTheirOwnRatesUnlessTheyAreOff() {
        // Every tier is certain to drop, so an empty result below can only come from the boss
        // rates.
        CHANCES.forEach(chance -> chance.set(1.0));
        BountyBagsConfig.DRAGON_DROP_CHANCE.set(0.0);
        // A dragon chance of 0 gives no bag at all, not even a tier bag.
        assertEquals(List.of(), drops("minecraft:plains", "minecraft:ender_dragon", 1));
        BountyBagsConfig.WITHER_DROP_CHANCE.set(1.0);
        // A wither at 1.0 gives its own boss bag instead of a legendary one.
        assertEquals(List.of(bag("wither")), drops("minecraft:plains", "minecraft:wither", 1));
        BountyBagsConfig.ENABLE_BOSS_SPECIAL_RATES.set(false);
        // With special rates off, the dragon falls back to the tier chances and drops the highest
        // tier.
        assertEquals(List.of(bag("legendary")), drops("minecraft:plains", "minecraft:ender_dragon", 1));
    }

    @Test
    void nothingDropsWhenDropsAreOffOrOnAClientLevel() {
        onlyTier(3, 1.0);
        // This level is built directly rather than through Game.level; kills on it must leave no
        // stacks.
        Level client = new Level(true, Level.OVERWORLD, new ResourceLocation("minecraft:plains"), RandomSource.create(7));
        assertEquals(List.of(), kill(client, "minecraft:zombie", 1));
        BountyBagsConfig.ENABLE_DROPS.set(false);
        assertEquals(List.of(), drops("minecraft:plains", "minecraft:zombie", 1));
    }

    @Test
    void effectiveBossTypesListTheConfiguredOnesFirstThenTheMissingBuiltIns() {
        BountyBagsConfig.BOSS_MOB_TYPES.set(List.of("minecraft:wither", "minecraft:zombie"));
        // The configured entries keep their order, wither is not added a second time, and the
        // missing dragon and warden follow; zombie stays listed once configured.
        assertEquals(List.of("minecraft:wither", "minecraft:zombie", "minecraft:ender_dragon", "minecraft:warden"),
                BountyBagsConfig.getEffectiveBossMobTypes());
    }
}
