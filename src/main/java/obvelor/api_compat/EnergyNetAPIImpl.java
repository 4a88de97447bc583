package obvelor.api_compat;

import ic2.api.energy.IEnergyNet;

/** Answers the IC2 energy-net API with the classic tiers: tier n carries 8 * 4^n EU. */
public class EnergyNetAPIImpl implements IEnergyNet {
    @Override
    public double getPowerFromTier(int tier) {
        return CompatUtils.tierToMaxVoltage(tier);
    }

    /** The lowest tier whose power is at least the given one: 32 gives 1, 33 gives 2. */
    @Override
    public int getTierFromPower(double power) {
        int tier = 0;
        // In double, as tierToMaxVoltage would overflow.
        for (double tierPower = 8; tierPower < power; tierPower *= 4) {
            tier++;
        }
        return tier;
    }
}
