// Stand-in for the ic2 API.
package ic2.api.energy.event;

import cpw.mods.fml.common.eventhandler.Event;

import ic2.api.energy.tile.IEnergyTile;

/**
 * Unlike IC2's event, this one is not a WorldEvent.
 */
public class EnergyTileLoadEvent extends Event {
    public final IEnergyTile energyTile;

    public EnergyTileLoadEvent(IEnergyTile energyTile) {
        this.energyTile = energyTile;
    }
}
