/*
 * Tests the compat mod through FakeModIC2, sharing static state across every test. The static
 * initializer registers the coremod's transformer on a LaunchClassLoader built with the othermod.
 * and example.othermod. prefixes, runs preinit and initNetwork once, subscribes ClassicNet to the
 * Forge bus and creates the worlds. Tests reach transformed classes through make, which loads,
 * instantiates and optionally places them, and through call, which invokes static methods of
 * othermod.Samples. Tests that depend on the recorded events or on the worlds clear or recreate
 * them first.
 */
package obvelor.api_compat;

import static org.junit.Assert.*;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerAboutToStartEvent;
import cpw.mods.fml.common.eventhandler.Event;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.energy.tile.IEnergyTile;
import ic2.api.recipe.Recipes;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkCoordIntPair;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ChunkWatchEvent;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.oredict.ShapedOreRecipe;
import obvelor.api.ObveLorRecipes;
import obvelor.api.energy.event.EnergyTileSourceEvent;
import obvelor.api_compat.network.ObjectIO;
import obvelor.core.IC2;
import obvelor.core.Ic2Items;

import org.junit.Test;

/** FakeModIC2 as Forge drives it, with other mods' classes loaded through its transformer. */
public class ModTest {
    static final LaunchClassLoader LOADER = new LaunchClassLoader(ModTest.class.getClassLoader(), "othermod.", "example.othermod.");
    static final FakeModIC2 MOD = new FakeModIC2();
    static World server;

    static {
        // Registers, by name, the transformer that LoadingPlugin reports, as ForgeHost does with a
        // jar's plugin.
        LOADER.registerTransformer(new LoadingPlugin().getASMTransformerClass()[0]);
        MOD.preinit(new FMLPreInitializationEvent());
        MOD.initNetwork(new FMLPreInitializationEvent());
        MinecraftForge.EVENT_BUS.register(new ClassicNet());
        newWorlds();
    }

    /**
     * Replaces both worlds so that tiles placed by earlier tests no longer answer at 1, 64, 1.
     */
    static void newWorlds() {
        server = new World(0);
        Minecraft.func_71410_x().field_71441_e = new WorldClient(0);
    }

    /** A transformed object, placed at 1, 64, 1 in the world if one is given. */
    static Object make(String className, World world) throws Exception {
        Object o = LOADER.loadClass(className).newInstance();
        // When a world is given the object must be a TileEntity. Pass null for other objects, such
        // as the conductor.
        if (world != null) world.setTileEntity(1, 64, 1, (TileEntity) o);
        return o;
    }

    static Field field(Object o, String name) throws Exception {
        return o.getClass().getField(name);
    }

    /**
     * Calls the first public method of othermod.Samples with that name, matching the name only,
     * and rethrows the target's own exception. This lets a test assert directly on errors such as
     * ClassCastException.
     */
    static Object call(String method, Object... args) throws Throwable {
        for (Method m : LOADER.loadClass("othermod.Samples").getMethods()) {
            if (!m.getName().equals(method)) continue;
            try {
                return m.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** The classic energy net: records what reaches it, and leaves 12 EU undelivered. */
    public static class ClassicNet {
        /**
         * Static and shared across tests, so a test that checks it clears it first.
         */
        static final List<Object> events = new ArrayList<>();

        @SubscribeEvent
        public void on(obvelor.api.energy.event.EnergyTileLoadEvent evt) {
            events.add(evt.energyTile);
        }

        @SubscribeEvent
        public void on(obvelor.api.energy.event.EnergyTileUnloadEvent evt) {
            events.add(evt.energyTile);
        }

        @SubscribeEvent
        public void on(EnergyTileSourceEvent evt) {
            events.add(evt.amount);
            // The remainder is set to 12 whatever was offered. Offering 20 therefore draws 8 from
            // the source.
            evt.amount = 12;
        }
    }

    /**
     * Tick events go to the FML bus and all others to the Forge bus, matching where the mod
     * listens.
     */
    static void post(Event event) {
        (event instanceof TickEvent ? FMLCommonHandler.instance().bus() : MinecraftForge.EVENT_BUS).post(event);
    }

    @Test
    public void preinitRegistersBlockRecipesAndOres() throws Exception {
        assertSame(FakeModIC2.newMachine, GameRegistry.blocks.get("newMachine"));
        assertSame(ObveLorRecipes.macerator, Recipes.macerator);
        assertSame(ObveLorRecipes.scrapboxDrops, Recipes.scrapboxDrops);
        assertSame(ObveLorRecipes.recyclerBlacklist, Recipes.recyclerBlacklist);
        // Every public field of Recipes must be set after preinit, not only the ones checked
        // above.
        for (Field f : Recipes.class.getFields()) assertNotNull(f.getName(), f.get(null));
        assertTrue(OreDictionary.getOres("circuitAdvanced").contains(Ic2Items.advancedCircuit));
    }

    @Test
    public void energyTilesReachClassicNetAndSourcesAreDrawnOnTicks() throws Exception {
        MOD.onPreServerStart(new FMLServerAboutToStartEvent());
        ClassicNet.events.clear();
        IEnergySource generator = (IEnergySource) make("example.othermod.Generator", server);
        // Leaves 20.7 EU stored, so the tick shows the offer cut to whole EU: 20 offered, 8 drawn,
        // 12.7 left.
        generator.drawEnergy(1000 - 20.7);
        post(new EnergyTileLoadEvent(generator));
        assertTrue(((obvelor.api.energy.tile.IEnergyTile) generator).isAddedToEnergyNet());
        // A tile with no energy interface adds nothing to events, as the expected list shows.
        post(new EnergyTileLoadEvent(new IEnergyTile() {}));
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        // 20.7 is offered as 20, and 12 of it come back.
        assertEquals(12.7, generator.getOfferedEnergy(), 1e-9);

        // None of these offers or draws anything.
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        // Leaves 0.5 EU, which rounds down to nothing, so the next END tick posts no offer.
        generator.drawEnergy(12.2);
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        generator.drawEnergy(-9.5);
        post(new EnergyTileUnloadEvent(generator));
        assertFalse(((obvelor.api.energy.tile.IEnergyTile) generator).isAddedToEnergyNet());
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        post(new EnergyTileLoadEvent(generator));
        // The expected list has no further offer after this, so a source loaded before
        // onPreServerStart is not offered on later ticks.
        MOD.onPreServerStart(new FMLServerAboutToStartEvent());
        post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        // 12.7 - 12.2 + 9.5 = 10, so nothing was drawn since the first tick.
        assertEquals(10, generator.getOfferedEnergy(), 1e-9);
        assertEquals(Arrays.asList(generator, 20, generator, generator), ClassicNet.events);
    }

    @Test
    public void compatItemsMapsNamesAndPlaceholdersUnknownOnes() {
        assertSame(Ic2Items.coalDust, CompatItems.getItem("sulfurDust").item);
        assertSame(Ic2Items.advancedCircuit, CompatItems.getItem("advancedCircuit"));
        // Unknown names give a placeholder stack of newMachine, unless the system property below
        // is "true".
        assertSame(FakeModIC2.newMachine, CompatItems.getItem("noSuchItem").item);
        System.setProperty("obvelor_api_compat.crashOnUnknownItemRequest", "true");
        try {
            assertThrows(RuntimeException.class, () -> CompatItems.getItem("noSuchItem"));
        } finally {
            // Cleared in finally so that later tests get placeholders again.
            System.clearProperty("obvelor_api_compat.crashOnUnknownItemRequest");
        }
    }

    @Test
    public void energyNetTiersAndRecipeManagers() {
        // Tier n carries 8 * 4^n, so tier 3 carries 512. For 1e12, tier 18 gives about 5.5e11,
        // which is too low, and tier 19 gives about 2.2e12.
        assertEquals(512, EnergyNet.instance.getPowerFromTier(3), 0);
        assertEquals(1, EnergyNet.instance.getTierFromPower(32));
        assertEquals(2, EnergyNet.instance.getTierFromPower(33));
        assertEquals(19, EnergyNet.instance.getTierFromPower(1e12));

        ItemStack cell = new ItemStack(Ic2Items.coalDust), fill = Ic2Items.electronicCircuit;
        Recipes.cannerBottle.addRecipe(cell, fill, Ic2Items.advancedCircuit);
        // A fresh stack of the same item matches the stored recipe, and the stored output instance
        // is returned.
        assertSame(Ic2Items.advancedCircuit, Recipes.cannerBottle.getOutputFor(new ItemStack(Ic2Items.coalDust), fill));
        Recipes.cannerEnrich.addRecipe("water", fill, "coolant");
        assertEquals("coolant", Recipes.cannerEnrich.getOutputFor("water", fill));
        Recipes.FluidHeatGenerator.addFluid("lava", 10, 80);
        assertArrayEquals(new int[] {10, 80}, Recipes.FluidHeatGenerator.getBurnProperty("lava"));
        Recipes.advRecipes.addRecipe(cell, "C", 'C', "circuitBasic");
        assertTrue(GameRegistry.recipes.get(GameRegistry.recipes.size() - 1) instanceof ShapedOreRecipe);
    }

    @Test
    public void networkSendsFieldsToClientAndEventsToServer() throws Throwable {
        newWorlds();
        Object onServer = make("othermod.Samples$Tile", server), onClient = make("othermod.Samples$Tile", Minecraft.func_71410_x().field_71441_e);
        Field energy = field(onServer, "energy"), event = field(onServer, "event");
        EntityPlayerMP player = new EntityPlayerMP();
        // The player stands in the server world near the tile at x 0, y 64, as the click checks
        // below require.
        player.field_70170_p = server;
        player.field_70163_u = 64;
        Minecraft.func_71410_x().player = player;

        energy.set(onServer, 5);
        call("send", onServer);
        assertEquals(5, energy.get(onClient));
        assertEquals("energy", field(onClient, "updated").get(onClient));
        energy.set(onServer, 6);
        call("update", onServer);
        assertEquals(6, energy.get(onClient));
        energy.set(onServer, 7);
        // Watching chunk 0, 0, which holds the tile, resends its networked fields.
        post(new ChunkWatchEvent.Watch(new ChunkCoordIntPair(0, 0), player));
        assertEquals(7, energy.get(onClient));
        energy.set(onServer, 8);
        Object update = obvelor.core.network.NetworkManager.class.getMethod("updateTileEntityField", TileEntity.class, String.class);
        // A reflective call to NetworkManager.updateTileEntityField made inside a transformed
        // class still syncs the field.
        call("invoke", update, IC2.network, new Object[] {onServer, "energy"});
        assertEquals(8, energy.get(onClient));
        // Reflective calls to any other method run unchanged: "four".length() is 4.
        assertEquals(4, call("invoke", String.class.getMethod("length"), "four", new Object[0]));

        call("click", onClient);
        assertEquals(7, event.get(onServer));
        // Dropped for a player too far, in another dimension, or in an unloaded chunk.
        event.set(onServer, 0);
        // At x 18 the player is too far from the tile for the event to be applied.
        player.field_70165_t = 18;
        call("click", onClient);
        player.field_70165_t = 0;
        player.field_70170_p = new World(1);
        call("click", onClient);
        player.field_70170_p = server;
        server.func_72964_e(0, 0).loaded = false;
        call("click", onClient);
        // All three clicks were dropped, so the event field keeps the 0 set before them.
        assertEquals(0, event.get(onServer));
    }

    @Test
    public void objectIORoundTripsTaggedValues() {
        ByteBuf buf = Unpooled.buffer();
        // The non-ASCII string checks that the length prefix counts bytes.
        Object[] values = {null, true, (byte) 1, (short) 2, 3, 4L, 5f, 6d, 'c', "s\u00e9"};
        for (Object v : values) ObjectIO.write(v, buf);
        for (Object v : values) assertEquals(v, ObjectIO.read(buf));
        Exception refused = assertThrows(IllegalArgumentException.class, () -> ObjectIO.write(new int[0], buf));
        assertTrue(refused.getMessage().contains("[I"));
    }
}
