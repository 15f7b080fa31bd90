/*
 * Tests the loot rules: how custom loot entries are read, when a bag falls back to its loot table,
 * how many items a custom entry gives, the boss loot pools, a full inventory and the bag stack
 * size. Most tests open one uncommon bag through openCustom, which turns custom loot on and makes
 * the given entries the whole uncommon list.
 */
package com.example.lootbag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class LootRulesTest extends ModTest {
    List<ItemStack> openCustom(String... entries) {
        BountyBagsConfig.USE_CUSTOM_LOOT.set(true);
        BountyBagsConfig.UNCOMMON_LOOT_ITEMS.set(List.of(entries));
        return open(bag("uncommon"), 1);
    }

    @Test
    void customEntriesClampTheCountAndReadTheEnchantmentFlags() {
        // A count of 20 comes out as 16 and a count of 0 as 1, so the count is clamped to 1..16.
        assertEquals("[16 minecraft:diamond]", openCustom("minecraft:diamond:20:1").toString());
        assertEquals("[1 minecraft:diamond]", openCustom("minecraft:diamond:0:1").toString());
        // The enchanted flag on a diamond, which takes no enchantments, leaves a plain stack of
        // two.
        assertEquals("[2 minecraft:diamond]", openCustom("minecraft:diamond:2:1:enchanted").toString());
        assertFalse(openCustom("minecraft:iron_sword:1:1:enchanted").get(0).enchantments().isEmpty());
        // A plain book with the flag comes back as an enchanted book.
        ItemStack book = openCustom("minecraft:book:1:1:enchanted").get(0);
        assertEquals("minecraft:enchanted_book", book.m_41720_().toString());
        assertFalse(book.enchantments().isEmpty());
        // max_enchanted puts every listed sword enchantment at its top level, in this fixed order.
        assertEquals("[1 minecraft:diamond_sword {minecraft:sharpness=5, minecraft:looting=3, minecraft:unbreaking=3, "
                + "minecraft:mending=1, minecraft:fire_aspect=2, minecraft:sweeping=3, minecraft:knockback=2}]",
                openCustom("minecraft:diamond_sword:1:1:max_enchanted").toString());
    }

    /** With no usable custom entry the bag falls back to its loot table, which has no diamonds. */
    @Test
    void withoutAUsableEntryTheBagOpensFromItsTable() throws Exception {
        // Each entry is unusable in its own way: too few fields, a count that is not a number, an
        // unknown item, and a last field of 0.
        for (String entry : List.of("minecraft:diamond:1", "minecraft:diamond:x:1", "minecraft:nope:1:5", "minecraft:diamond:1:0")) {
            List<ItemStack> loot = openCustom(entry);
            // The loot must be non-empty and come wholly from the table, which has no diamonds, so
            // no custom entry got through.
            assertTrue(!loot.isEmpty() && tableItems("uncommon").containsAll(ids(loot)), entry + " gave " + loot);
        }
    }

    @Test
    void customItemCountStaysWithinMinAndMax() {
        // With min 3 and max 5, the entry's count of 1 is not kept and each result must fall
        // within 3..5.
        BountyBagsConfig.UNCOMMON_MIN_ITEMS.set(3);
        BountyBagsConfig.UNCOMMON_MAX_ITEMS.set(5);
        for (int i = 0; i < 10; i++) {
            int count = openCustom("minecraft:diamond:1:1").get(0).m_41613_();
            assertTrue(count >= 3 && count <= 5, "count " + count);
        }
    }

    @Test
    void bossLootRules() {
        // elder_guardian has no boss pool and gets an empty list.
        assertEquals(List.of(), BossLootGenerator.generateBossLoot("elder_guardian", level));
        Map<String, Set<Integer>> counts = new HashMap<>();
        // 100 wither draws, mapping each item id to the set of counts seen with it.
        for (int i = 0; i < 100; i++) {
            ItemStack stack = BossLootGenerator.generateBossLoot("wither", level).get(0);
            counts.computeIfAbsent(stack.m_41720_().toString(), id -> new HashSet<>()).add(stack.m_41613_());
        }
        // Apples must come in stacks of 3 and totems in stacks of 2 in every draw, and each must
        // be drawn at least once, or get gives null.
        assertEquals(Set.of(3), counts.get("minecraft:enchanted_golden_apple"));
        assertEquals(Set.of(2), counts.get("minecraft:totem_of_undying"));
        // The table takes looting only on a sword, yet the boss axe gets it at max level.
        assertEquals("{minecraft:sharpness=5, minecraft:efficiency=5, minecraft:unbreaking=3, minecraft:mending=1, "
                + "minecraft:looting=3, minecraft:silk_touch=1}",
                BossLootGenerator.buildMaxEnchanted(item("minecraft:netherite_axe"), level.f_46441_).enchantments().toString());
    }

    @Test
    void aFullInventoryDropsTheLootAtThePlayersFeetAndStillTakesTheBag() {
        // Every slot gets a sword and slot 0 gets two rare bags, so the loot has no free slot.
        player.m_150109_().items.replaceAll(stack -> new ItemStack(item("minecraft:stone_sword")));
        player.m_150109_().items.set(0, new ItemStack(item(bag("rare")), 2));
        // The bag is right-clicked directly because open would clear the inventory first.
        item(bag("rare")).m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, player.m_150109_().items.get(0).m_41613_());
        // The only entity in the level is the dropped loot; its position is not checked here.
        assertEquals(1, level.getEntities().size());
        assertTrue(level.getEntities().get(0) instanceof ItemEntity drop && !drop.getItem().m_41619_());
    }

    @Test
    void bagsStackToTheConfiguredSize() {
        // With a stack size of 5, adding seven bags fills one stack of five and a second of two.
        BountyBagsConfig.BAG_STACK_SIZE.set(5);
        player.m_150109_().m_36054_(new ItemStack(item(bag("epic")), 7));
        assertEquals("[5 bountybags:epic_loot_bag, 2 bountybags:epic_loot_bag]",
                player.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).toList().toString());
    }
}
