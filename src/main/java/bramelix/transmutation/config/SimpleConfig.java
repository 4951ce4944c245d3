/*
 * Reads and writes a small subset of TOML. Each setting is registered as a typed Value with a
 * section, key, default and parser. load() parses the file into a map keyed "section.key", hands
 * each raw string to its Value's parser, then rewrites the whole file from the registered values.
 * Registration order matters, because section() sets the section that later values join, and
 * save() writes sections in the order they were first named.
 */
package bramelix.transmutation.config;

import bramelix.transmutation.Constants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * A dependency-free TOML-subset config: "key = value" lines (scalars and
 * one-line string lists) grouped in "[section]" headers, with "#" comments.
 * A missing or invalid value resets to its default (invalid ones are logged),
 * so a broken file can never crash the game; the file is then rewritten.
 */
public final class SimpleConfig {
  /** A config entry: load() updates the value in place. */
  public static final class Value<T> {
    private final String section;
    private final String key;
    private final String comment;
    private final T defaultValue;
    private final Function<String, T> parser;
    private T value;

    private Value(String section, String key, String comment, T defaultValue, Function<String, T> parser) {
      this.section = section;
      this.key = key;
      this.comment = comment;
      this.defaultValue = defaultValue;
      this.parser = parser;
      this.value = defaultValue;
    }

    public T get() {
      return value;
    }
  }

  /**
   * Insertion-ordered so save() writes sections in the order section() first named them;
   * putIfAbsent keeps the first comment if a name is repeated.
   */
  private final Map<String, String> sectionComments = new LinkedHashMap<>();
  private final List<Value<?>> values = new ArrayList<>();
  /**
   * Starts empty, so a value added before any section() call gets section "" and is never written
   * by save(), which only walks named sections.
   */
  private String currentSection = "";

  public void section(String name, String comment) {
    currentSection = name;
    sectionComments.putIfAbsent(name, comment);
  }

  public Value<Boolean> bool(String key, String comment, boolean defaultValue) {
    return add(key, comment, defaultValue, raw -> {
      // Only the exact lowercase words are accepted; True or 1 throw, and the value falls back to
      // its default.
      if (raw.equals("true")) {
        return true;
      }
      if (raw.equals("false")) {
        return false;
      }
      throw new IllegalArgumentException(raw);
    });
  }

  public Value<Integer> integer(String key, String comment, int defaultValue) {
    return integer(key, comment, defaultValue, Integer.MIN_VALUE, Integer.MAX_VALUE);
  }

  public Value<Integer> integer(String key, String comment, int defaultValue, int min, int max) {
    return add(key, comment, defaultValue, raw -> {
      // Underscores are removed, the text is parsed as a double, then the cast truncates it: 1_000
      // gives 1000 and 2.9 gives 2, and the range check runs on the truncated number.
      int parsed = (int) Double.parseDouble(raw.replace("_", ""));
      if (parsed < min || parsed > max) {
        throw new IllegalArgumentException(raw);
      }
      return parsed;
    });
  }

  public Value<String> text(String key, String comment, String defaultValue) {
    // One pair of surrounding double quotes is removed; unquoted text is kept as written, and
    // escape sequences are not processed.
    return add(key, comment, defaultValue,
        raw -> raw.length() >= 2 && raw.startsWith("\"") && raw.endsWith("\"") ? raw.substring(1, raw.length() - 1) : raw);
  }

  public Value<Double> decimal(String key, String comment, double defaultValue) {
    return add(key, comment, defaultValue, raw -> Double.parseDouble(raw.replace("_", "")));
  }

  public Value<Double> decimal(String key, String comment, double defaultValue, double min, double max) {
    return add(key, comment, defaultValue, raw -> {
      double parsed = Double.parseDouble(raw.replace("_", ""));
      if (parsed < min || parsed > max) {
        throw new IllegalArgumentException(raw);
      }
      return parsed;
    });
  }

  public Value<List<String>> list(String key, String comment, List<String> defaultValue) {
    return add(key, comment, List.copyOf(defaultValue), raw -> {
      if (!raw.startsWith("[") || !raw.endsWith("]")) {
        throw new IllegalArgumentException(raw);
      }
      List<String> parsed = new ArrayList<>();
      // The brackets are dropped and the inside is split on commas: ["a", "b"] gives a and b,
      // while [] gives one empty part that the isEmpty check skips, so the result is an empty
      // list.
      for (String part : raw.substring(1, raw.length() - 1).split(",")) {
        String item = part.strip();
        if (item.length() >= 2 && item.startsWith("\"") && item.endsWith("\"")) {
          item = item.substring(1, item.length() - 1);
        }
        if (!item.isEmpty()) {
          parsed.add(item);
        }
      }
      return List.copyOf(parsed);
    });
  }

  private <T> Value<T> add(String key, String comment, T defaultValue, Function<String, T> parser) {
    Value<T> value = new Value<>(currentSection, key, comment, defaultValue, parser);
    values.add(value);
    return value;
  }

  public void load(Path file) {
    // Holds the raw text of each key as "section.key"; a repeated key overwrites the earlier one,
    // so the last occurrence in the file wins.
    Map<String, String> raw = new HashMap<>();
    if (Files.isRegularFile(file)) {
      try {
        String section = "";
        // readAllLines reads the whole file before the loop starts, so a read failure leaves the
        // map empty and every value at its default.
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
          line = line.strip();
          if (line.isEmpty() || line.startsWith("#")) {
            continue;
          }
          if (line.startsWith("[") && line.endsWith("]")) {
            section = line.substring(1, line.length() - 1).strip();
            continue;
          }
          int eq = line.indexOf('=');
          if (eq <= 0) {
            continue;
          }
          String value = line.substring(eq + 1);
          int hash = commentStart(value);
          if (hash >= 0) {
            value = value.substring(0, hash);
          }
          raw.put(section + "." + line.substring(0, eq).strip(), value.strip());
        }
      } catch (IOException e) {
        Constants.LOG.error("Cannot read config {}", file, e);
      }
    }
    for (Value<?> value : values) {
      // Every registered value is reset here even if its key is absent, so a key removed from the
      // file reverts to its default on reload.
      read(value, raw.get(value.section + "." + value.key), file);
    }
    // The file is rewritten on every load, even after a read error: missing keys are added,
    // invalid values are replaced by defaults, and keys that are not registered are dropped.
    save(file);
  }

  /** Index of the first "#" outside a quoted string, or -1. */
  private static int commentStart(String value) {
    // Each double quote toggles the quoted state, so in "a#b" # note the first '#' is skipped and
    // the index of the second is returned.
    boolean quoted = false;
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '"') {
        quoted = !quoted;
      } else if (c == '#' && !quoted) {
        return i;
      }
    }
    return -1;
  }

  private static <T> void read(Value<T> value, String raw, Path file) {
    // Resetting first keeps a value from an earlier load() from surviving when the key is now
    // missing or invalid.
    value.value = value.defaultValue;
    if (raw == null) {
      return; // Missing key: the default is written out by save().
    }
    try {
      value.value = value.parser.apply(raw);
    } catch (RuntimeException e) {
      Constants.LOG.warn("Invalid value '{}' for {} in {}: using default {}", raw, value.key, file.getFileName(), value.defaultValue);
    }
  }

  /** TOML scalars have the same syntax as Java ones; lists use inline arrays. */
  private static String format(Object value) {
    // Strings and list items are wrapped in quotes without escaping; numbers and booleans use
    // String.valueOf, so 1.0, 400 and true come out in the form the parsers accept.
    if (value instanceof String text) {
      return "\"" + text + "\"";
    }
    if (value instanceof List<?> list) {
      StringBuilder out = new StringBuilder("[");
      for (Object item : list) {
        if (out.length() > 1) {
          out.append(", ");
        }
        out.append('"').append(item).append('"');
      }
      return out.append(']').toString();
    }
    return String.valueOf(value);
  }

  private String header = "";

  public void header(String text) {
    header = text;
  }

  private void save(Path file) {
    StringBuilder out = new StringBuilder();
    if (!header.isEmpty()) {
      out.append('#').append(header.replace("\n", "\n#")).append("\n\n");
    }
    for (Map.Entry<String, String> section : sectionComments.entrySet()) {
      out.append('#').append(section.getValue().replace("\n", "\n#")).append('\n');
      out.append('[').append(section.getKey()).append("]\n");
      for (Value<?> value : values) {
        if (!value.section.equals(section.getKey())) {
          continue;
        }
        // Multi-line comments get a tab and '#' on every line, so each line stays a comment when
        // the file is read back.
        out.append("\t#").append(value.comment.replace("\n", "\n\t#")).append('\n');
        out.append('\t').append(value.key).append(" = ").append(format(value.value)).append('\n');
      }
      out.append('\n');
    }
    try {
      Files.createDirectories(file.getParent());
      Files.writeString(file, out.toString(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      Constants.LOG.error("Cannot write config {}", file, e);
    }
  }
}
