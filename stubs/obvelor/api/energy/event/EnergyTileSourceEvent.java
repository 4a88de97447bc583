// Stand-in for the classic mod: the net leaves in amount what it did not deliver.
package obvelor.api.energy.event;

import cpw.mods.fml.common.eventhandler.Event;
import obvelor.api.energy.tile.IEnergySource;

public class EnergyTileSourceEvent extends Event {
    public int amount;

    public EnergyTileSourceEvent(IEnergySource energyTile, int amount) {
        this.amount = amount;
    }
}
