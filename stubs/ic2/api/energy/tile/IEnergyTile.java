// Stand-in for the ic2 API.
package ic2.api.energy.tile;

public interface IEnergyTile {
}
