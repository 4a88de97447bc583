// Stand-in for the ic2 API.
package ic2.api.energy;

public interface IEnergyNet {
    double getPowerFromTier(int tier);

    int getTierFromPower(double power);
}
