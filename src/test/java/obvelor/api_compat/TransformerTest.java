/*
 * Checks the transformer through classes loaded by ModTest's loader and called through its
 * helpers. The remapper moves most ic2/core names to obvelor/core but keeps some, such as
 * WorldData. IC2 item and network reads resolve to the classic objects. IC2 energy tiles gain the
 * classic interfaces, and classic reactors pass where IC2 ones are expected.
 */
package obvelor.api_compat;

import static obvelor.api_compat.ModTest.*;
import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.ForgeDirection;
import obvelor.api.Direction;
import obvelor.api.IReactor;
import obvelor.api.IReactorChamber;
import obvelor.api.energy.tile.IEnergyConductor;
import obvelor.api.energy.tile.IEnergySink;
import obvelor.api.energy.tile.IEnergySource;
import obvelor.core.IC2;
import obvelor.core.Ic2Items;

import org.junit.Test;

public class TransformerTest {
    @Test
    public void remapsNamesAndRedirectsReads() throws Throwable {
        assertEquals("obvelor/core/Platform", Transformer.remapper.map("ic2/core/Platform"));
        assertEquals("ic2/core/WorldData", Transformer.remapper.map("ic2/core/WorldData"));
        assertEquals("obvelor/core/block/Unknown", Transformer.remapper.map("ic2/core/block/Unknown"));
        Object[] items = (Object[]) call("items");
        assertSame(Ic2Items.refinedIronIngot, ((ItemStack) items[0]).item);
        assertSame(Ic2Items.refinedIronIngot, ((ItemStack) items[1]).item);
        assertEquals("obvelor.core.item.ItemGradualInt", items[2]);
        assertSame(IC2.network, call("network"));
        byte[] unrelated = {1, 2, 3};
        // Bytes of a class outside the rewritten names come back as the same array, not a copy.
        assertSame(unrelated, new Transformer().transform("x.Y", "x.Y", unrelated));
    }

    @Test
    public void energyTilesGainClassicBridges() throws Exception {
        newWorlds();
        Object machine = make("example.othermod.Machine", server);
        ((ic2.api.energy.tile.IEnergySink) machine).injectEnergy(ForgeDirection.UP, 89.5, 32);
        IEnergySink sink = (IEnergySink) machine;
        assertEquals(10, sink.demandsEnergy());
        // Sink tier 1 maps to 8 * 4 = 32 EU.
        assertEquals(32, sink.getMaxSafeInput());
        // 21.5 of the first offer is left as excess, then 53.5, which refuses the third offer.
        assertTrue(sink.injectEnergy(Direction.UP, 32));
        assertTrue(sink.injectEnergy(Direction.UP, 32));
        assertFalse(sink.injectEnergy(Direction.UP, 32));
        // The refused third offer leaves the excess field at 21.5 + 32 = 53.5.
        assertEquals(53.5, field(machine, EnergyInterfaceClassAdapter.EXCESS_ENERGY_FIELD_NAME).get(machine));

        assertEquals(32, ((IEnergySource) make("example.othermod.Generator", null)).getMaxEnergyOutput());
        IEnergyConductor conductor = (IEnergyConductor) make("othermod.Samples$Conductor", null);
        assertEquals(3, conductor.getInsulationEnergyAbsorption());
        assertTrue(conductor.acceptsEnergyFrom(null, Direction.UP));
        assertFalse(conductor.acceptsEnergyFrom(null, Direction.DOWN));
        assertTrue(conductor.emitsEnergyTo(null, Direction.DOWN));
        Object storage = make("othermod.Samples$Storage", null);
        assertEquals(7.0, ((ic2.api.tile.IEnergyStorage) storage).getOutputEnergyUnitsPerTick(), 0);
    }

    @Test
    public void classicReactorPassesAsIc2Reactor() throws Throwable {
        ClassLoader cl = getClass().getClassLoader();
        IReactor reactor = (IReactor) Proxy.newProxyInstance(cl, new Class<?>[] {IReactor.class},
                (p, m, a) -> m.getName().equals("addOutput") ? (Integer) a[0] * 2 : 42);
        Object chamber = Proxy.newProxyInstance(cl, new Class<?>[] {IReactorChamber.class}, (p, m, a) -> reactor);

        ic2.api.reactor.IReactor adapted = (ic2.api.reactor.IReactor) call("reactor", reactor);
        assertEquals(42, adapted.getHeat());
        // 2.5 is cut to 2 by ReactorAdapter and then doubled to 4.
        assertEquals(4.0f, adapted.addOutput(2.5f), 0);
        // The chamber proxy returns the reactor for any call, and getReactor wraps it through
        // ReactorAdapter.cast.
        assertEquals(42, ((ic2.api.reactor.IReactorChamber) call("chamber", chamber)).getReactor().getHeat());
        // A String is neither kind of chamber, so cast throws and call rethrows it unwrapped.
        assertThrows(ClassCastException.class, () -> call("chamber", "no chamber"));
    }
}
