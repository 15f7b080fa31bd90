/*
 * Adds the four tiered loot bags, but not the three boss bags, to one existing creative tab when
 * Forge builds tab contents on the mod event bus. Build events for any tab other than the
 * f_256797_ key are ignored.
 */
package com.example.lootbag;

import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "bountybags", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabHandler {
    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void addToCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey().equals(CreativeModeTabs.f_256797_)) {
            LOGGER.debug("Adding bounty bags to Combat tab");
            // Only add survival bags to Combat tab, not boss bags
            event.m_246326_(ItemRegistry.UNCOMMON_LOOT_BAG.get());
            event.m_246326_(ItemRegistry.RARE_LOOT_BAG.get());
            event.m_246326_(ItemRegistry.EPIC_LOOT_BAG.get());
            event.m_246326_(ItemRegistry.LEGENDARY_LOOT_BAG.get());
        }
    }
}
