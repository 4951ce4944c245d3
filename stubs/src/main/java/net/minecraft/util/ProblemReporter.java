// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.util;

import org.slf4j.Logger;

public interface ProblemReporter {
    void report(String problem);

    interface PathElement {
        String get();
    }

    final class ScopedCollector implements ProblemReporter, AutoCloseable {
        private final PathElement path;
        private final Logger logger;

        public ScopedCollector(PathElement path, Logger logger) {
            this.path = path;
            this.logger = logger;
        }

        @Override
        public void report(String problem) {
            // Logs each problem at once, where the game's collector gathers them and logs them on
            // close.
            logger.warn("{}: {}", path.get(), problem);
        }

        @Override
        public void close() {
        }
    }
}
