// Stand-in for Brigadier, which can't be had here.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
