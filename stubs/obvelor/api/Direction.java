// Stand-in for the classic mod.
package obvelor.api;

import net.minecraftforge.common.util.ForgeDirection;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST;

    public ForgeDirection toForgeDirection() {
        return ForgeDirection.values()[ordinal()];
    }
}
