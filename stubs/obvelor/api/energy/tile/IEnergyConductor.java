// Stand-in for the classic mod.
package obvelor.api.energy.tile;

import net.minecraft.tileentity.TileEntity;
import obvelor.api.Direction;

public interface IEnergyConductor extends IEnergyTile {
    boolean acceptsEnergyFrom(TileEntity emitter, Direction direction);

    boolean emitsEnergyTo(TileEntity receiver, Direction direction);

    int getInsulationEnergyAbsorption();

    int getInsulationBreakdownEnergy();

    int getConductorBreakdownEnergy();
}
