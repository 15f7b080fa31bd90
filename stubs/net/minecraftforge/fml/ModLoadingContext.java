// Plain stand-in for Forge's ModLoadingContext: hands a mod's config spec to the config tracker.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * The mod is taken from the single loading context, not from Forge's active mod container.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        FMLJavaModLoadingContext mod = FMLJavaModLoadingContext.get();
        ConfigTracker.INSTANCE.trackConfig(new ModConfig(type, spec, mod.getModId()), mod.getModEventBus());
    }
}
