// Plain stand-in for Minecraft's DataGenerator: makes the output folder and runs the providers added to it.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /**
     * Runs each provider in turn with no hash cache, unlike the game, which skips unchanged files.
     */
    public void run() throws IOException {
        Files.createDirectories(packOutput.getOutputFolder());
        for (DataProvider provider : providers) provider.run();
    }
}
