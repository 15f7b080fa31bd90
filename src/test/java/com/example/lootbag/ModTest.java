package com.example.lootbag;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Game;

/** Loads the mod as the host run does, with a fresh config in a temporary game folder for each test. */
abstract class ModTest {
    /**
     * Each test gets a new folder, so the config file and the data output start empty.
     */
    @TempDir
    Path gameDir;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void loadMod() throws Exception {
        Game.load(gameDir);
        // Seed 7 makes the rolls repeat on every run.
        level = Game.level("minecraft:plains", RandomSource.create(7));
        player = Game.player(level, 0);
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    static String bag(String tier) {
        return "bountybags:" + tier + "_loot_bag";
    }

    static List<String> ids(List<ItemStack> stacks) {
        return stacks.stream().map(stack -> stack.m_41720_().toString()).toList();
    }

    /** Kills the mobs one by one and gives the stacks left in the level. */
    static List<ItemStack> kill(Level level, String mob, int count) {
        for (int i = 0; i < count; i++) Game.kill(level, ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(mob)));
        // Every entity is taken to be an ItemEntity, and any other kind left in the level throws
        // ClassCastException. Stacks from earlier kills are included.
        return level.getEntities().stream().map(entity -> ((ItemEntity) entity).getItem()).toList();
    }

    /** Right-clicks a stack of bags from the main hand once and gives what the rest of the inventory holds. */
    List<ItemStack> open(String bag, int count) {
        // Every slot is emptied first, so the result holds only what this open gave.
        player.m_150109_().items.replaceAll(stack -> ItemStack.f_41583_);
        player.m_150109_().items.set(0, new ItemStack(item(bag), count));
        item(bag).m_7203_(level, player, InteractionHand.MAIN_HAND);
        // Only slots 1 to 35 are read, because slot 0 holds what is left of the bags.
        return player.m_150109_().items.subList(1, 36).stream().filter(stack -> !stack.m_41619_()).toList();
    }

    List<String> chat() {
        return player.getChat().stream().map(Component::getString).toList();
    }

    /** The item ids of one of the mod's loot tables. */
    static Set<String> tableItems(String tier) throws IOException {
        // If the table is missing, getResourceAsStream gives null and readAllBytes throws.
        try (InputStream in = ModTest.class.getResourceAsStream("/data/bountybags/loot_tables/items/" + tier + ".json")) {
            // Takes every "name" value written with one space after the colon. A table formatted
            // any other way yields an empty set.
            return Pattern.compile("\"name\": \"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .results().map(match -> match.group(1)).collect(Collectors.toSet());
        }
    }
}
