// Stand-in for the classic mod.
package obvelor.api.energy.tile;

import net.minecraft.tileentity.TileEntity;
import obvelor.api.Direction;

public interface IEnergySource extends IEnergyTile {
    boolean emitsEnergyTo(TileEntity receiver, Direction direction);

    int getMaxEnergyOutput();
}
