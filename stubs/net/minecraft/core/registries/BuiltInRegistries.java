// Plain stand-in for Minecraft's BuiltInRegistries: the vanilla registry the mod's creative tab goes into.
package net.minecraft.core.registries;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistry;

public class BuiltInRegistries {
    /**
     * This field is a ForgeRegistry in this stub, while in the game it is a vanilla Registry.
     */
    public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TAB = new ForgeRegistry<>(Registries.f_279569_);
}
