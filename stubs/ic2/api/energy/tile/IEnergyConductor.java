// Stand-in for the ic2 API.
package ic2.api.energy.tile;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/**
 * IC2's version also declares getConductionLoss, removeInsulation and removeConductor.
 */
public interface IEnergyConductor extends IEnergyTile {
    boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction);

    boolean emitsEnergyTo(TileEntity receiver, ForgeDirection direction);

    double getInsulationEnergyAbsorption();

    double getInsulationBreakdownEnergy();

    double getConductorBreakdownEnergy();
}
