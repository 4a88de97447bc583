// Stand-in for Minecraft 1.7.10.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    /**
     * Minecraft's constructor takes more arguments than a dimension.
     */
    public WorldClient(int dimension) {
        super(dimension);
    }
}
