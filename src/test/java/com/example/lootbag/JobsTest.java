/*
 * Runs one end-to-end check for each job of the mod: loading, dropping, opening bags, custom and
 * boss loot, luck upgrades, the tooltip and the data run. Each test starts from ModTest's freshly
 * loaded game with its plains level and player, drives the mod through the calls the game itself
 * would make, then reads the inventory, ground items, chat, the written config or the generated
 * files.
 */
package com.example.lootbag;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

import standin.Game;

/** One test for each job of the mod. */
class JobsTest extends ModTest {
    @Test
    void loadingRegistersTheBagsAndTabsAndWritesTheConfig() throws Exception {
        // Seven bags in this order, four tiers from lowest up and then three boss bags; a missing
        // registration shows up as null.
        List<Item> bags = List.of("uncommon", "rare", "epic", "legendary", "dragon", "warden", "wither").stream()
                .map(tier -> item(bag(tier))).toList();
        assertFalse(bags.contains(null));
        List<Item> tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(new ResourceLocation("bountybags", "bounty_bags_tab"))
                .getDisplayItems().stream().map(ItemStack::m_41720_).toList();
        // The mod's own tab must list all seven bags in exactly this order.
        assertEquals(bags, tab);
        // The combat tab gets only the four tier bags, never the boss bags.
        assertEquals(bags.subList(0, 4), Game.combatTab().stream().map(ItemStack::m_41720_).toList());
        String toml = Files.readString(gameDir.resolve("config/bountybags-common.toml"));
        // The defaults of a bag stack size of 16 and a luck upgrade chance of 0.08 must be written
        // to the file.
        assertTrue(toml.contains("bagStackSize = 16") && toml.contains("luckTierUpgradeChance = 0.08"), toml);
    }

    @Test
    void aZombieDropsABagAndACowDoesNot() {
        DropRulesTest.onlyTier(3, 1.0);
        assertEquals(List.of(bag("uncommon")), ids(kill(level, "minecraft:zombie", 1)));
        // kill returns every stack on the ground, so the zombie's bag is cleared before the cow is
        // checked.
        level.getEntities().clear();
        assertEquals(List.of(), kill(level, "minecraft:cow", 1));
    }

    @Test
    void openingARareBagGivesLootFromItsTableAndTakesOneBag() throws Exception {
        // Two bags in hand: after one is opened, slot 0 keeps one, and the single loot stack lands
        // in another slot.
        List<ItemStack> loot = open(bag("rare"), 2);
        assertEquals(1, player.m_150109_().items.get(0).m_41613_());
        assertEquals(1, loot.size());
        // Every loot id must be one named in the rare loot table file.
        assertTrue(tableItems("rare").containsAll(ids(loot)), loot.toString());
    }

    @Test
    void customLootGivesTheConfiguredItemAndCount() {
        BountyBagsConfig.USE_CUSTOM_LOOT.set(true);
        // The entry is an id followed by a count of 5 and a last field of 1, and it is the only
        // uncommon entry.
        BountyBagsConfig.UNCOMMON_LOOT_ITEMS.set(List.of("minecraft:diamond:5:1"));
        assertEquals("[5 minecraft:diamond]", open(bag("uncommon"), 1).toString());
    }

    @Test
    void aDragonBagGivesOneDragonItemWithEveryEnchantmentAtMax() {
        // Names without the "minecraft:" prefix, which substring(10) strips from each id.
        List<String> pools = List.of("netherite_sword", "netherite_axe", "trident", "bow", "crossbow", "netherite_helmet",
                "netherite_chestplate", "netherite_leggings", "netherite_boots", "elytra", "totem_of_undying",
                "enchanted_golden_apple", "end_crystal", "dragon_egg", "nether_star");
        List<ItemStack> enchanted = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Twenty opens, each from a cleared inventory because open empties it first.
            List<ItemStack> loot = open(bag("dragon"), 1);
            // One item is drawn; two totems take two slots, as totems do not stack.
            assertTrue(ids(loot).stream().distinct().count() == 1 && pools.contains(ids(loot).get(0).substring(10)), loot.toString());
            // Draws such as apples or stars carry no enchantments, so only enchanted ones are kept
            // for the level check.
            if (!loot.get(0).enchantments().isEmpty()) enchanted.add(loot.get(0));
        }
        assertFalse(enchanted.isEmpty());
        // Each enchantment on a kept item must sit at the level m_6586_ gives for it.
        for (ItemStack gear : enchanted) gear.enchantments().forEach((e, level) -> assertEquals(e.m_6586_(), level, gear.toString()));
        // Building a sword directly shows the full set in a fixed order, looting and sweeping
        // included.
        ItemStack sword = BossLootGenerator.buildMaxEnchanted(item("minecraft:netherite_sword"), level.f_46441_);
        assertEquals("{minecraft:sharpness=5, minecraft:looting=3, minecraft:unbreaking=3, minecraft:mending=1, "
                + "minecraft:fire_aspect=2, minecraft:sweeping=3, minecraft:knockback=2}", sword.enchantments().toString());
    }

    @Test
    void luckTurnsAnUncommonBagIntoLegendaryLoot() throws Exception {
        // Upgrade chance 1, a cap of 3 and no diminishing returns are expected to let luck 3 lift
        // an uncommon bag three steps to legendary.
        BountyBagsConfig.LUCK_TIER_UPGRADE_CHANCE.set(1.0);
        BountyBagsConfig.LUCK_MAX_TIER_UPGRADES.set(3);
        BountyBagsConfig.ENABLE_LUCK_DIMINISHING_RETURNS.set(false);
        player.setLuck(3);
        List<ItemStack> loot = open(bag("uncommon"), 1);
        assertTrue(tableItems("legendary").containsAll(ids(loot)) && !loot.isEmpty(), loot.toString());
        // Only the last chat line is checked, as each upgrade step may post its own message.
        assertEquals("Your luck upgraded the bag to Legendary Bounty Bag!", chat().get(chat().size() - 1));
    }

    @Test
    void theTooltipSaysRightClickToOpen() {
        List<Component> tooltip = new ArrayList<>();
        ItemStack stack = new ItemStack(item(bag("epic")));
        // Calls the item's m_7373_ hook with a normal flag, which must append exactly one line.
        stack.m_41720_().m_7373_(stack, level, tooltip, TooltipFlag.NORMAL);
        assertEquals(List.of("Right-click to open"), tooltip.stream().map(Component::getString).toList());
    }

    @Test
    void theDataRunWritesThreeRecyclingRecipesOfNine() throws Exception {
        // Runs the data generation into the game folder with the default config.
        Game.data(gameDir);
        List<String> tiers = List.of("uncommon", "rare", "epic", "legendary");
        for (int i = 0; i < 3; i++) {
            String recipe = tiers.get(i) + "_to_" + tiers.get(i + 1) + "_recycling";
            // Each tier links to the next, uncommon to rare, rare to epic and epic to legendary,
            // taking 9 lower bags for one higher bag at the default ratio.
            assertEquals(List.of(9, bag(tiers.get(i + 1))), RecipeRulesTest.recipe(gameDir, recipe, tiers.get(i)));
            // Each recipe also gets its unlock advancement under the misc category folder.
            assertTrue(Files.isRegularFile(gameDir.resolve("data/bountybags/advancements/recipes/misc/" + recipe + ".json")));
        }
    }
}
