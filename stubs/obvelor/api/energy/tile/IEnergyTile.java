// Stand-in for the classic mod.
package obvelor.api.energy.tile;

public interface IEnergyTile {
    boolean isAddedToEnergyNet();
}
