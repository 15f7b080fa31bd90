/*
 * Declares a creative tab owned by the bountybags namespace that lists all seven loot bags, four
 * tiered and three boss. The tab is only created once register has handed the DeferredRegister to
 * the event bus.
 */
package com.example.lootbag;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class BountyBagsCreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "bountybags");

    /**
     * The bag lookups sit inside lambdas, so each get() runs only when a lambda is invoked, not
     * when this class initializes.
     */
    public static final RegistryObject<CreativeModeTab> BOUNTY_BAGS_TAB =
            CREATIVE_MODE_TABS.register("bounty_bags_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ItemRegistry.LEGENDARY_LOOT_BAG.get()))
                    .m_257941_(Component.m_237115_("creativetab.bountybags.bounty_bags"))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ItemRegistry.UNCOMMON_LOOT_BAG.get());
                        output.m_246326_(ItemRegistry.RARE_LOOT_BAG.get());
                        output.m_246326_(ItemRegistry.EPIC_LOOT_BAG.get());
                        output.m_246326_(ItemRegistry.LEGENDARY_LOOT_BAG.get());
                        // Boss bags
                        output.m_246326_(ItemRegistry.DRAGON_LOOT_BAG.get());
                        output.m_246326_(ItemRegistry.WARDEN_LOOT_BAG.get());
                        output.m_246326_(ItemRegistry.WITHER_LOOT_BAG.get());
                    }).m_257652_());

    public static void register(IEventBus eventBus) {
        // Without this call the DeferredRegister never registers the tab, and BOUNTY_BAGS_TAB
        // stays unfilled.
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
