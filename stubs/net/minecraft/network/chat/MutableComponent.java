// Plain stand-in for Minecraft's MutableComponent: a literal or a translation key with its arguments.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    /** Formatting only shows on the client. */
    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }

    /** A translation key becomes its text from the language files, with %s filled; the key itself where none has it. */
    @Override
    public String getString() {
        if (!translatable) return text;
        String pattern = Language.getInstance().getOrDefault(text);
        Object[] strings = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray();
        try {
            return String.format(pattern, strings);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
