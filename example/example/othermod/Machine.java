/*
 * Takes injected energy up to a cap of 100 EU and returns whatever does not fit. Whenever it takes
 * a positive amount, it asks NetworkHelper to sync the energy field, the one field
 * getNetworkedFields names.
 */
package example.othermod;

import ic2.api.energy.tile.IEnergySink;
import ic2.api.network.INetworkDataProvider;
import ic2.api.network.NetworkHelper;

import java.util.Collections;
import java.util.List;

import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/** Another mod's machine, written against the ic2 API: it stores up to 100 EU and syncs it to clients. */
public class Machine extends TileEntity implements IEnergySink, INetworkDataProvider {
    public double energy;

    @Override
    public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction) {
        return true;
    }

    @Override
    public double getDemandedEnergy() {
        return 100 - energy;
    }

    @Override
    public int getSinkTier() {
        return 1;
    }

    @Override
    public double injectEnergy(ForgeDirection directionFrom, double amount, double voltage) {
        double taken = Math.min(amount, getDemandedEnergy());
        if (taken > 0) {
            energy += taken;
            NetworkHelper.updateTileEntityField(this, "energy");
        }
        // For example, with energy 95 an offer of 32 takes 5, returns 27 and syncs. A second offer
        // then takes 0, returns all 32 and sends nothing.
        return amount - taken;
    }

    @Override
    public List<String> getNetworkedFields() {
        return Collections.singletonList("energy");
    }
}
