// Stand-in for FML and the game starting the mod; neither can be had here.
package net.minecraftforge.fml;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts the game with the mod on the class path, as FML would: `client` or `server`. Tests and
 * anyone trying the mod by hand boot through {@link #boot}, then act as the player would.
 */
public final class Launcher {
    private static final Logger LOG = LoggerFactory.getLogger("Launcher");
    /** The game's registration order. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRATION_ORDER = List.of(
            Registries.DATA_COMPONENT_TYPE, Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE,
            Registries.MENU, Registries.RECIPE_TYPE, Registries.RECIPE_SERIALIZER, Registries.CREATIVE_MODE_TAB);

    public final String modId;
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    public final @Nullable Minecraft minecraft;

    private Launcher(String modId, MinecraftServer server, ServerPlayer player, @Nullable Minecraft minecraft) {
        this.modId = modId;
        this.server = server;
        this.level = server.overworld();
        this.player = player;
        this.minecraft = minecraft;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1 || !List.of("client", "server").contains(args[0])) {
            System.err.println("usage: Launcher client|server");
            System.exit(2);
        }
        boot(args[0].equals("client") ? Dist.CLIENT : Dist.DEDICATED_SERVER, Path.of("run")).printLoaded();
    }

    /** Loads the mod, fires registration, loads the data and lets one player (an operator) join a new level. */
    public static Launcher boot(Dist dist, Path gameDir) throws Exception {
        FMLPaths.setup(gameDir);
        FMLLoader.setDist(dist);
        // The vanilla entries that the mod's data uses.
        Items.AIR.getClass();
        Blocks.AIR.getClass();
        Registry.register(BuiltInRegistries.RECIPE_TYPE, Identifier.parse("crafting"), RecipeType.CRAFTING);
        Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Identifier.parse("crafting_shapeless"), ShapelessRecipe.SERIALIZER);

        URL toml = Launcher.class.getClassLoader().getResource("META-INF/mods.toml");
        // Only the first modId is taken, and it is matched by a pattern rather than read by a TOML
        // parser; FML loads every mod the file declares.
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!modId.find()) throw new IllegalStateException("mods.toml names no modId");
        BusGroup modBus = new BusGroup();
        new FMLJavaModLoadingContext(modBus);
        modClass(root(toml).getParent().getParent(), modId.group(1)).getConstructor().newInstance();
        // RegisterEvent is posted only for these eight registries; Forge posts it for every
        // registry.
        REGISTRATION_ORDER.forEach(key -> RegisterEvent.getBus(modBus).post(new RegisterEvent(key)));

        MinecraftServer server = new MinecraftServer();
        RegisterCommandsEvent.BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        Minecraft minecraft = null;
        if (dist == Dist.CLIENT) {
            minecraft = new Minecraft();
            RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent(minecraft.keyMappings));
            EntityRenderersEvent.RegisterRenderers.BUS.post(new EntityRenderersEvent.RegisterRenderers(minecraft.blockEntityRenderers));
            List<Runnable> work = new ArrayList<>();
            FMLClientSetupEvent.getBus(modBus).post(new FMLClientSetupEvent(work));
            work.forEach(Runnable::run);
        }
        loadData(server);
        ServerPlayer player = new ServerPlayer(server.overworld(), new Vec3(0.5, 0, 0.5), 4);
        server.overworld().players().add(player);
        if (minecraft != null) minecraft.join(player);
        return new Launcher(modId.group(1), server, player, minecraft);
    }

    /** The class annotated @Mod(modId), among the classes beside mods.toml. */
    private static Class<?> modClass(Path root, String modId) throws Exception {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                Mod mod = Class.forName(name, false, Launcher.class.getClassLoader()).getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) return Class.forName(name);
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
    }

    private static Path root(URL url) throws Exception {
        URI uri = url.toURI();
        if (uri.getScheme().equals("jar")) {
            try {
                FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                // Opened by an earlier read of the same jar.
            }
        }
        return Path.of(uri);
    }

    /** Every JSON file under the folder in every class path entry, by its path there, in class path order. */
    private static List<Map.Entry<String, JsonElement>> resources(String folder) throws Exception {
        List<Map.Entry<String, JsonElement>> found = new ArrayList<>();
        for (URL url : Collections.list(Launcher.class.getClassLoader().getResources(folder))) {
            Path base = root(url);
            try (Stream<Path> files = Files.walk(base)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                    found.add(Map.entry(base.relativize(file).toString().replace('\\', '/'), JsonParser.parseString(Files.readString(file))));
                }
            }
        }
        return found;
    }

    /** Data as the game reads data packs (loot tables aside), then the English texts. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void loadData(MinecraftServer server) throws Exception {
        Map<Registry, Map<TagKey, List<Holder>>> tags = new HashMap<>();
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        Map<Identifier, AdvancementHolder> advancements = new HashMap<>();
        Map<ResourceKey<ContextIntProvider>, ContextIntProvider> burnTimes = new HashMap<>();
        for (Map.Entry<String, JsonElement> file : resources("data")) {
            // "<namespace>/<folder>/<path>.json"
            String[] parts = file.getKey().replaceAll("\\.json$", "").split("/", 3);
            Identifier id = Identifier.fromNamespaceAndPath(parts[0], parts[2]);
            switch (parts[1]) {
                case "tags" -> {
                    // The path starts with the registry's folder; files of one tag from several packs add up.
                    String folder = parts[2].substring(0, parts[2].indexOf('/'));
                    Registry registry = BuiltInRegistries.REGISTRY.getValue(Identifier.parse(folder));
                    TagKey tag = TagKey.create(registry.key(), Identifier.fromNamespaceAndPath(parts[0], parts[2].substring(folder.length() + 1)));
                    List<Holder> holders = tags.computeIfAbsent(registry, r -> new LinkedHashMap<>()).computeIfAbsent(tag, t -> new ArrayList<>());
                    // Only plain id strings are read here; the game also accepts # references to
                    // other tags, object entries with required set to false, and a replace flag.
                    for (JsonElement value : file.getValue().getAsJsonObject().getAsJsonArray("values")) {
                        Optional<Holder> holder = registry.get(Identifier.parse(value.getAsString()));
                        // An unknown id is logged and skipped while the rest of the tag still
                        // loads; the game drops the whole tag when a required entry is missing.
                        if (holder.isPresent()) holders.add(holder.get());
                        else LOG.error("Tag {} names unknown {}", tag.location(), value);
                    }
                }
                case "recipe" -> {
                    // Through the type's registered serializer; an unknown type or invalid recipe is logged and skipped.
                    String type = file.getValue().getAsJsonObject().get("type").getAsString();
                    RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(type));
                    DataResult<? extends Recipe<?>> recipe = serializer == null ? DataResult.error(() -> "unknown recipe type " + type)
                            : serializer.codec().decode(file.getValue().getAsJsonObject());
                    recipe.error().ifPresent(error -> LOG.error("Couldn't parse data file '{}': {}", id, error));
                    recipe.result().ifPresent(value -> recipes.add(new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, id), value)));
                }
                // Only the criteria names are kept; the game decodes the whole advancement,
                // including its parent, display, requirements and rewards.
                case "advancement" -> advancements.put(id, new AdvancementHolder(id, file.getValue().getAsJsonObject().getAsJsonObject("criteria").keySet()));
                case "context_int_provider" -> ContextIntProvider.CODEC.parse(file.getValue()).result()
                        .ifPresent(value -> burnTimes.put(ResourceKey.create(Registries.CONTEXT_INT_PROVIDER, id), value));
                default -> {
                }
            }
        }
        tags.forEach(Registry::bindTags);
        server.getRecipeManager().replaceRecipes(recipes);
        server.getAdvancements().replace(advancements);
        server.setFuelValues(new FuelValues(burnTimes));
        Map<String, String> texts = new HashMap<>();
        for (Map.Entry<String, JsonElement> file : resources("assets")) {
            if (file.getKey().endsWith("/lang/en_us.json")) file.getValue().getAsJsonObject().entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
        }
        Language.load(texts);
    }

    /** What loaded: the mod's entries per registry, recipes per type, tags, advancements and the config file. */
    public void printLoaded() throws Exception {
        System.out.println("Started " + modId + " on " + FMLLoader.getDist());
        for (ResourceKey<? extends Registry<?>> key : REGISTRATION_ORDER) {
            System.out.println("  " + key.identifier().getPath() + ": " + BuiltInRegistries.REGISTRY.getValue(key.identifier())
                    .keySet().stream().filter(id -> id.getNamespace().equals(modId)).toList());
        }
        Map<String, Integer> perType = new TreeMap<>();
        server.getRecipeManager().getRecipes().forEach(holder -> perType.merge(
                String.valueOf(BuiltInRegistries.RECIPE_TYPE.getKey(holder.value().getType())), 1, Integer::sum));
        System.out.println("  recipes: " + perType);
        System.out.println("  tags: " + Stream.of(BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK)
                .flatMap(registry -> registry.getTags().stream()).map(tag -> "#" + tag.location()).sorted().toList());
        System.out.println("  advancements: " + server.getAdvancements().getAllAdvancements().stream().map(a -> a.id().toString()).sorted().toList());
        try (Stream<Path> files = Files.list(FMLPaths.CONFIGDIR.get())) {
            System.out.println("  config: " + files.map(Path::toString).sorted().toList());
        }
    }
}
