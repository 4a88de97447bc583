// Stand-in for the classic mod.
package obvelor.api.energy.tile;

import net.minecraft.tileentity.TileEntity;
import obvelor.api.Direction;

public interface IEnergySink extends IEnergyTile {
    boolean acceptsEnergyFrom(TileEntity emitter, Direction direction);

    int demandsEnergy();

    int getMaxSafeInput();

    boolean injectEnergy(Direction directionFrom, int amount);
}
