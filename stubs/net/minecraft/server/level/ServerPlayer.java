// Plain stand-in for Minecraft's ServerPlayer: prints and keeps the chat lines sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final List<Component> chat = new ArrayList<>();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public void m_213846_(Component message) {
        System.out.println("chat: " + message.getString());
        chat.add(message);
    }

    public List<Component> getChat() {
        return chat;
    }
}
