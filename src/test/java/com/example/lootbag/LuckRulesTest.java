/*
 * Tests the luck upgrade with every roll forced to succeed (chance 1, no diminishing returns, up
 * to three steps), so only player luck, the bag type and the step cap decide the outcome.
 */
package com.example.lootbag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LuckRulesTest extends ModTest {
    @BeforeEach
    void everyRollUpgrades() {
        BountyBagsConfig.LUCK_TIER_UPGRADE_CHANCE.set(1.0);
        BountyBagsConfig.LUCK_MAX_TIER_UPGRADES.set(3);
        BountyBagsConfig.ENABLE_LUCK_DIMINISHING_RETURNS.set(false);
    }

    @Test
    void noLuckOrBadLuckGivesNoUpgrade() throws Exception {
        // 0.9 is under one whole point and -2 is negative; neither may upgrade.
        for (float luck : new float[] {0.0f, 0.9f, -2.0f}) {
            player.setLuck(luck);
            List<ItemStack> loot = open(bag("uncommon"), 1);
            assertTrue(tableItems("uncommon").containsAll(ids(loot)), luck + " gave " + loot);
        }
        assertEquals(List.of(), chat());
    }

    @Test
    void legendaryAndBossBagsAreNeverUpgraded() throws Exception {
        player.setLuck(3);
        assertTrue(tableItems("legendary").containsAll(ids(open(bag("legendary"), 1))));
        // The warden bag's loot is not checked, only that no upgrade message is posted.
        open(bag("warden"), 1);
        assertEquals(List.of(), chat());
    }

    @Test
    void theMaxUpgradesCapTheSteps() throws Exception {
        // A cap of 2 stops at epic despite luck 3, with one chat line for each step.
        BountyBagsConfig.LUCK_MAX_TIER_UPGRADES.set(2);
        player.setLuck(3);
        List<ItemStack> loot = open(bag("uncommon"), 1);
        assertTrue(tableItems("epic").containsAll(ids(loot)), loot.toString());
        assertEquals(List.of("Your luck upgraded the bag to Rare Bounty Bag!", "Your luck upgraded the bag to Epic Bounty Bag!"), chat());
    }
}
