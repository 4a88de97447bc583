// Stand-in for Forge.
package net.minecraftforge.event.world;

import cpw.mods.fml.common.eventhandler.Event;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.ChunkCoordIntPair;

/**
 * Forge declares chunk and player here, and has UnWatch too.
 */
public class ChunkWatchEvent extends Event {
    public static class Watch extends ChunkWatchEvent {
        public final ChunkCoordIntPair chunk;
        public final EntityPlayerMP player;

        public Watch(ChunkCoordIntPair chunk, EntityPlayerMP player) {
            this.chunk = chunk;
            this.player = player;
        }
    }
}
