// Plain stand-in for Forge's ConfigTracker: reads each registered config from its TOML file and tells its mod.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private final Map<ModConfig, IEventBus> configs = new LinkedHashMap<>();
    private final Set<ModConfig> loaded = new HashSet<>();

    public void trackConfig(ModConfig config, IEventBus modEventBus) {
        // Unlike Forge, which refuses a second config with the same file name as a conflict, this
        // accepts it.
        configs.put(config, modEventBus);
    }

    /** A missing file or key is written with its default; the mod gets Loading the first time, Reloading after. */
    public void loadConfigs(ModConfig.Type type, Path configDir) {
        configs.forEach((config, bus) -> {
            if (config.getType() != type) return;
            try {
                Files.createDirectories(configDir);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            CommentedFileConfig data = CommentedFileConfig.builder(configDir.resolve(config.getFileName()))
                    .sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
            data.load();
            if (config.getSpec().correct(data) > 0) data.save();
            config.getSpec().acceptConfig(data);
            bus.post(loaded.add(config) ? new ModConfigEvent.Loading(config) : new ModConfigEvent.Reloading(config));
        });
    }
}
