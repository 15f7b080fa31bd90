/*
 * Mod entry point: the constructor gives the mod event bus to ItemRegistry and
 * BountyBagsCreativeTab, registers the common config (the file read back as
 * bountybags-common.toml), and adds a data-gathering listener.
 */
package com.example.lootbag;

import com.example.lootbag.datagen.RecyclingRecipeProvider;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("bountybags")
public class BountyBagsMod {
    public BountyBagsMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ItemRegistry.register(modEventBus);
        BountyBagsCreativeTab.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BountyBagsConfig.SPEC);
        modEventBus.addListener(this::gatherData);
    }

    private void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        // The recycling recipe provider is added only when the event includes server data, so a
        // run without server data writes no recipes.
        generator.addProvider(event.includeServer(), new RecyclingRecipeProvider(generator.getPackOutput()));
    }
}
