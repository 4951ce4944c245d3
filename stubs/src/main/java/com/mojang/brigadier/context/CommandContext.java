// Stand-in for Brigadier, which can't be had here.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {
}
