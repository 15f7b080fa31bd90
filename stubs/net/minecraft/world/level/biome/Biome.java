// Plain stand-in for Minecraft's Biome, with the Forge biome tags the mod reads.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Biome {
    /**
     * Fixed tag lists, unlike Minecraft, which loads biome tags from data packs.
     */
    private static final Map<String, List<String>> TAGS = Map.of(
            "forge:is_nether", List.of("nether_wastes", "crimson_forest", "warped_forest", "soul_sand_valley", "basalt_deltas"),
            "forge:is_end", List.of("the_end", "end_highlands", "end_midlands", "small_end_islands", "end_barrens"));

    /** The holder of a biome id, carrying each tag that lists it. */
    public static Holder<Biome> holder(ResourceLocation id) {
        Set<TagKey<Biome>> tags = TAGS.entrySet().stream()
                .filter(tag -> tag.getValue().stream().map(ResourceLocation::new).anyMatch(id::equals))
                .map(tag -> TagKey.m_203882_(Registries.f_256952_, new ResourceLocation(tag.getKey())))
                .collect(Collectors.toSet());
        return new Holder<>(tags);
    }
}
