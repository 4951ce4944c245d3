// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.network.chat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class MutableComponent implements Component {
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");

    private final String key;
    private final String text;
    private final Object[] args;
    private Style style = new Style(null);

    MutableComponent(String key, String text, Object... args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    /**
     * Any format, colour or not, replaces the whole style as its colour here, whereas the game
     * merges it and sets only colour formats as the colour.
     */
    public MutableComponent withStyle(ChatFormatting format) {
        style = new Style(format);
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public MutableComponent copy() {
        return new MutableComponent(key, text, args).withStyle(style.getColor());
    }

    /** Fills %s, %d and %1$s with the arguments, %% with a percent sign. */
    @Override
    public String getString() {
        if (key == null) return text;
        Matcher matcher = ARGUMENT.matcher(Language.getOrDefault(key));
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (matcher.find()) {
            String replacement = "%";
            if (!matcher.group(2).equals("%")) {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                Object arg = index < args.length ? args[index] : "";
                replacement = arg instanceof Component component ? component.getString() : String.valueOf(arg);
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        return matcher.appendTail(out).toString();
    }
}
