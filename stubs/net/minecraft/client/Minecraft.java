// Stand-in for Minecraft's client: its world and the player it plays.
package net.minecraft.client;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public WorldClient field_71441_e;
    public EntityPlayerMP player;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }
}
