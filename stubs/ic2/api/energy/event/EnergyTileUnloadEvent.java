// Stand-in for the ic2 API.
package ic2.api.energy.event;

import cpw.mods.fml.common.eventhandler.Event;

import ic2.api.energy.tile.IEnergyTile;

/**
 * Unlike IC2's event, this one is not a WorldEvent.
 */
public class EnergyTileUnloadEvent extends Event {
    public final IEnergyTile energyTile;

    public EnergyTileUnloadEvent(IEnergyTile energyTile) {
        this.energyTile = energyTile;
    }
}
