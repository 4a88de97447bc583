// Stand-in for the classic mod.
package obvelor.api.energy.event;

import cpw.mods.fml.common.eventhandler.Event;
import obvelor.api.energy.tile.IEnergyTile;

public class EnergyTileLoadEvent extends Event {
    public final IEnergyTile energyTile;

    public EnergyTileLoadEvent(IEnergyTile energyTile) {
        this.energyTile = energyTile;
    }
}
