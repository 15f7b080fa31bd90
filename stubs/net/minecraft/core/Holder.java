// Plain stand-in for Minecraft's Holder: a registry entry that knows its tags.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class Holder<T> {
    private final Set<TagKey<T>> tags;

    public Holder(Set<TagKey<T>> tags) {
        this.tags = tags;
    }

    public boolean m_203656_(TagKey<T> tag) {
        return tags.contains(tag);
    }
}
