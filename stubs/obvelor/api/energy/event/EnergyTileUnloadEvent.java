// Stand-in for the classic mod.
package obvelor.api.energy.event;

import cpw.mods.fml.common.eventhandler.Event;
import obvelor.api.energy.tile.IEnergyTile;

public class EnergyTileUnloadEvent extends Event {
    public final IEnergyTile energyTile;

    public EnergyTileUnloadEvent(IEnergyTile energyTile) {
        this.energyTile = energyTile;
    }
}
