/*
 * Calls into the ic2 API and core the way a dependent mod would: it reads an item through a static
 * core field and through the API's lookup by name, reaches the network gateway both directly and
 * through NetworkHelper, invokes a Method reflectively, and casts objects to reactor types. Three
 * nested classes implement energy and network interfaces. The static helpers share no state. The
 * nested classes either return fixed or direction-based answers or record what the network
 * callbacks pass them.
 */
package othermod;

import ic2.api.energy.tile.IEnergyConductor;
import ic2.api.item.IC2Items;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.network.INetworkDataProvider;
import ic2.api.network.INetworkUpdateListener;
import ic2.api.network.NetworkHelper;
import ic2.api.reactor.IReactor;
import ic2.api.reactor.IReactorChamber;
import ic2.core.IC2;
import ic2.core.Ic2Items;
import ic2.core.network.NetworkManager;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.ForgeDirection;

/** Another mod's code, written against the ic2 API. */
public class Samples {
    public static Object[] items() {
        // Holds three kinds of reference side by side: the core class's static field, the API
        // lookup by the name plateiron, and a class name kept as a plain string that nothing here
        // loads.
        return new Object[] {Ic2Items.plateiron, IC2Items.getItem("plateiron"), "ic2.core.item.ItemGradualInt"};
    }

    public static Object network() {
        // Returned as plain Object; update below casts the result of the same call to
        // NetworkManager.
        return IC2.network.get();
    }

    public static void send(TileEntity te) {
        NetworkHelper.updateTileEntityField(te, "energy");
    }

    public static void click(TileEntity te) {
        NetworkHelper.initiateClientTileEntityEvent(te, 7);
    }

    /**
     * Goes to the core NetworkManager directly rather than through NetworkHelper; the cast throws
     * ClassCastException if get returns any other type.
     */
    public static void update(TileEntity te) {
        ((NetworkManager) IC2.network.get()).updateTileEntityField(te, "energy");
    }

    public static Object invoke(Method m, Object target, Object[] args) throws Exception {
        // Per Method.invoke, an exception thrown by the target arrives wrapped in
        // InvocationTargetException.
        return m.invoke(target, args);
    }

    public static IReactor reactor(Object o) {
        // Gives null for null or for any object that is not a reactor, instead of throwing.
        return o instanceof IReactor ? (IReactor) o : null;
    }

    public static IReactorChamber chamber(Object o) {
        // Unlike reactor, a non-chamber object throws ClassCastException here, while null passes
        // through as null.
        return (IReactorChamber) o;
    }

    public static class Conductor implements IEnergyConductor {
        public boolean acceptsEnergyFrom(TileEntity emitter, ForgeDirection direction) {
            // Takes energy only from the UP side, although emitsEnergyTo below allows every
            // direction.
            return direction == ForgeDirection.UP;
        }

        public boolean emitsEnergyTo(TileEntity receiver, ForgeDirection direction) {
            return true;
        }

        public double getInsulationEnergyAbsorption() {
            return 2.1;
        }

        public double getInsulationBreakdownEnergy() {
            return 3;
        }

        public double getConductorBreakdownEnergy() {
            return 4;
        }
    }

    public static class Storage implements obvelor.api.IEnergyStorage {
        public int getOutput() {
            return 7;
        }
    }

    public static class Tile extends TileEntity implements INetworkDataProvider, INetworkUpdateListener,
            INetworkClientTileEntityEventListener {
        public int energy, event;
        public String updated;

        public List<String> getNetworkedFields() {
            // The one name listed matches the public energy field; singletonList gives an
            // immutable list.
            return Collections.singletonList("energy");
        }

        public void onNetworkUpdate(String field) {
            // Keeps only the most recent field name reported.
            updated = field;
        }

        public void onNetworkEvent(EntityPlayer player, int event) {
            // The parameter shadows the field, so this is needed to store it.
            this.event = event;
        }
    }
}
