// Stand-in for Minecraft 26.1, which can't be had here.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.jspecify.annotations.Nullable;

public class CommandSourceStack {
    private final Consumer<Component> output;
    private final @Nullable ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(Consumer<Component> output, @Nullable ServerPlayer player, int permissionLevel) {
        this.output = output;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException(Component.translatable("permissions.requires.player"));
        return player;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        // broadcastToOps is ignored; Minecraft also tells operators when it is true.
        output.accept(message.get());
    }

    public void sendFailure(Component message) {
        output.accept(message.copy().withStyle(ChatFormatting.RED));
    }
}
