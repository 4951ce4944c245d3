package bramelix.transmutation;

import bramelix.transmutation.init.ModBlockEntities;
import bramelix.transmutation.init.ModBlocks;
import bramelix.transmutation.init.ModCreativeTabs;
import bramelix.transmutation.init.ModItems;
import bramelix.transmutation.init.ModMenus;
import bramelix.transmutation.init.ModRecipes;
import bramelix.transmutation.platform.Registrar;

import java.util.ServiceLoader;

/**
 * Loading this class fails with IllegalStateException when no Registrar implementation can be
 * found.
 */
public class ModRegistry {
    /** The loader-specific registration backend, found through ServiceLoader. */
    public static final Registrar REGISTRAR = ServiceLoader
            .load(Registrar.class, ModRegistry.class.getClassLoader())
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("Registrar non trovato per " + Constants.MOD_ID));

    /**
     * Registers every Minecraft-facing object for the current loader. Keeping
     * the order explicit makes runtime dependencies visible at a glance.
     */
    public static void init() {
        // Blocks are registered first and creative tabs last, so each later step can refer to what
        // earlier steps created.
        ModBlocks.init();
        ModBlockEntities.init();
        ModItems.init();
        ModMenus.init();
        ModRecipes.init();
        ModCreativeTabs.init();
    }
}
