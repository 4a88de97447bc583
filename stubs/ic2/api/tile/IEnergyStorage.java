// Stand-in for the ic2 API.
package ic2.api.tile;

public interface IEnergyStorage {
    double getOutputEnergyUnitsPerTick();
}
