// Plain stand-in for Minecraft's DataProvider: one writer of generated data.
package net.minecraft.data;

import java.io.IOException;

public interface DataProvider {
    void run() throws IOException;
}
