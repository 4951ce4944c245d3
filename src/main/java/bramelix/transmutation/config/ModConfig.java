/*
 * Holds the mod's common settings as static SimpleConfig.Value handles and fills them from
 * transmutation-common.toml. load(configDir) fixes the file path and calls reload(). reload()
 * builds a fresh SimpleConfig, registers the header, each section and each value in a fixed order,
 * then lets SimpleConfig read the file, fall back to defaults and rewrite it. Other code reads a
 * setting through the field's get().
 */
package bramelix.transmutation.config;

import java.nio.file.Path;
import java.util.List;

public final class ModConfig {
  /**
   * Every field stays null until the first reload() assigns it, and each reload assigns new Value
   * objects, so a Value fetched earlier is not updated by later reloads.
   */
  public static SimpleConfig.Value<Double> SPEED;
  public static SimpleConfig.Value<Double> COST_MULTIPLIER;
  public static SimpleConfig.Value<Double> STONE_SPEED;
  public static SimpleConfig.Value<Double> DISSOLUTION_RETURN;

  public static SimpleConfig.Value<Integer> TIER_1_DURATION;
  public static SimpleConfig.Value<Integer> TIER_2_DURATION;
  public static SimpleConfig.Value<Integer> TIER_3_DURATION;
  public static SimpleConfig.Value<Integer> MORTAR_DURABILITY;

  public static SimpleConfig.Value<Boolean> DISSOLUTION;
  public static SimpleConfig.Value<Boolean> MODDED_METALS;
  public static SimpleConfig.Value<Boolean> NETHERITE;
  public static SimpleConfig.Value<Boolean> EXAMPLES;

  public static SimpleConfig.Value<List<String>> PREFERRED_MODS;
  public static SimpleConfig.Value<List<String>> DISABLED_RECIPES;

  /**
   * Set only by load(), and reload() passes it to SimpleConfig.load, so load must run once before
   * any reload().
   */
  private static Path file;

  private ModConfig() {}

  public static void load(Path configDir) {
    file = configDir.resolve("transmutation-common.toml");
    reload();
  }

  /** Re-reads the file and writes it back with every value. */
  public static void reload() {
    // A new SimpleConfig each time means registrations never pile up across reloads; values are
    // written to the file in the order they are registered here.
    SimpleConfig config = new SimpleConfig();
    // SimpleConfig.save puts '#' in front of each line of this text, so it becomes the comment
    // block at the top of the file.
    config.header("""
         Transmutation Ore - common config

         HOW IT WORKS
         The Transmutation Table turns a material into the next one of the chain
         (Coal Ingot -> Copper -> Iron -> Gold -> Diamond -> Emerald), using a Nether catalyst in the bottom slot.
         Every step needs a catalyst of a minimum tier:
           Tier I    Netherrack Dust
           Tier II   Netherquartz Dust
           Tier III  Blazing Dust
           Tier IV   Philosopher's Stone (never consumed)
         In Dissolution mode the table does the opposite: a material breaks down into the previous one, with a loss.

         RECIPES
         Transmutations are recipes of type "transmutation:transmutation" (data/<namespace>/recipe/*.json):
         datapacks can add, change or remove them, for any item of any mod, not only ores and metals.
         Catalysts are the item tags transmutation:catalysts/tier_1 ... tier_4.
         Example of a recipe:
           {
             "type": "transmutation:transmutation",
             "ingredient": "minecraft:iron_ingot",   (an item, or a tag like "#c:ingots/iron")
             "count": 2,                             (items used, default 1)
             "result": {"id": "minecraft:gold_ingot"},  (or {"tag": "c:ingots/silver"}, with an optional "count")
             "tier": 2,                              (minimum catalyst tier, 1 to 4)
             "time": 200,                            (ticks, default 200)
             "experience": 0.4,                      (default 0)
             "reversible": true                      (can be dissolved back, default true)
           }
        """);

    // Each value joins the section named by the last section() call, so every section() must come
    // before its values; the section becomes the lookup prefix, as in table.speed.
    config.section("table", "How the Transmutation Table works");
    // A value outside its range is not clamped but rejected, so speed = 25 in the file reads as
    // 1.0 and is written back as 1.0.
    SPEED = config.decimal("speed", "Working speed of the table (2.0 = twice as fast)", 1.0, 0.1, 20.0);
    COST_MULTIPLIER = config.decimal("cost_multiplier",
        "Multiplies the items consumed by every transmutation (2.0 = twice as many, rounded up)",
        1.0, 0.1, 16.0);

    config.section("catalysts", "How long the catalysts last, in ticks of work (20 ticks = 1 second)");
    // Integers pass through a double parse and a cast, so 1_600 reads as 1600 and 400.9 as 400
    // before the 1 to 32000 check.
    TIER_1_DURATION = config.integer("tier_1_duration", "Tier I catalysts (Netherrack Dust)", 400, 1, 32000);
    TIER_2_DURATION = config.integer("tier_2_duration", "Tier II catalysts (Netherquartz Dust)", 1600, 1, 32000);
    TIER_3_DURATION = config.integer("tier_3_duration", "Tier III catalysts (Blazing Dust)", 4800, 1, 32000);
    STONE_SPEED = config.decimal("philosophers_stone_speed",
        "How many times faster the table works with the Philosopher's Stone", 2.0, 0.1, 20.0);

    config.section("dissolution", "Dissolution mode: break a material down into the previous one of the chain");
    // The keys enabled and return are looked up as dissolution.enabled and dissolution.return, so
    // they only need to be unique within this section.
    DISSOLUTION = config.bool("enabled", "Allow the Dissolution mode", true);
    DISSOLUTION_RETURN = config.decimal("return",
        "Part of the items used by the transmutation given back by the dissolution (0.5 = half, at least 1)",
        0.5, 0.0, 1.0);

    config.section("recipes", "Which transmutations are active");
    MODDED_METALS = config.bool("modded_metals",
        "Transmutations into the metals of other mods (tin, lead, silver, nickel...), active only when a mod adds them",
        true);
    EXAMPLES = config.bool("examples", """
        A few example transmutations beyond ores and metals: Rotten Flesh to Leather, Gravel to Flint, Sand to Clay,
        Obsidian to Crying Obsidian, Amethyst Shards to Echo Shards""", true);
    NETHERITE = config.bool("netherite",
        "With the Philosopher's Stone, diamonds can be transmuted into Netherite Scrap", true);
    // Lists are written as one-line arrays of quoted strings, such as ["minecraft"], and empty
    // entries are dropped when read back.
    PREFERRED_MODS = config.list("preferred_mods",
        "When a recipe gives an item from a tag (like c:ingots/tin), items of these mods come first: [\"minecraft\", \"othermod\"]",
        List.of("minecraft"));
    DISABLED_RECIPES = config.list("disabled_recipes",
        "Recipe ids to turn off: [\"transmutation:transmutation/diamond_to_emerald\"]",
        List.of());

    config.section("tools", "Tools of the mod (changes need a restart)");
    MORTAR_DURABILITY = config.integer("mortar_durability",
        "How many times the Mortar and Pestle can grind before breaking (it can be repaired with stone in an anvil)",
        512, 1, 10000);
    // Must come after every registration: a value added after this call keeps its default and is
    // missing from the rewritten file.
    config.load(file);
  }
}
