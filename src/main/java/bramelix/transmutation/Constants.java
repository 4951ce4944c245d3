package bramelix.transmutation;

import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Shared, loader-independent identifiers for Transmutation Ore. */
public class Constants {
    /** Main mod namespace, used in every resource path/identifier. */
    public static final String MOD_ID = "transmutation";

    /** Human-friendly title used by logs and translated metadata. */
    public static final String MOD_NAME = "Transmutation Ore";

    /** Shared logger for all mod messages. */
    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    /** Builds a namespaced resource ID without touching loader-specific APIs. */
    public static Identifier id(String path) {
        // Every registry name and resource path of the mod goes through here, so changing MOD_ID
        // renames all of them at once.
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
