// Plain stand-in for Minecraft's Registry: only named as the type of a registry's key here.
package net.minecraft.core;

public interface Registry<T> {
}
