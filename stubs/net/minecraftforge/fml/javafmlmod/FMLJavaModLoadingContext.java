// Plain stand-in for Forge's FMLJavaModLoadingContext: the mod being constructed and its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    /**
     * One context for all threads; Forge keeps one per thread.
     */
    private static FMLJavaModLoadingContext current;

    private final String modId;
    private final IEventBus modEventBus;

    /** The loader makes one before it constructs the mod's @Mod class. */
    public FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        this.modId = modId;
        this.modEventBus = modEventBus;
        current = this;
    }

    public static FMLJavaModLoadingContext get() {
        return current;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
