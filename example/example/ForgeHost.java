/*
 * Loads a mod jar as Forge would, runs five server ticks and prints how much energy moved. main
 * reads the jar's FMLCorePlugin manifest entry and registers that plugin's transformers on a
 * LaunchClassLoader. It then instantiates the jar's @Mod class and sends it the pre-initialization
 * and server-about-to-start events in that order. Only after that are the generator and machine
 * loaded through the transforming loader and placed in a server world, with a second machine
 * placed in the client world.
 */
package example;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerAboutToStartEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.tile.IEnergyTile;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.client.Minecraft;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import obvelor.api.Direction;
import obvelor.api.energy.event.EnergyTileSourceEvent;
import obvelor.api.energy.tile.IEnergySink;

/** Plays Forge's part for the mod jar named by the first argument, and runs five server ticks. */
public class ForgeHost {
    public static void main(String[] args) throws Exception {
        ClassLoader parent = ForgeHost.class.getClassLoader();
        LaunchClassLoader loader = new LaunchClassLoader(parent, "example.othermod.");
        Object mod = null;
        try (JarFile jar = new JarFile(args[0])) {
            String plugin = jar.getManifest().getMainAttributes().getValue("FMLCorePlugin");
            for (String t : ((IFMLLoadingPlugin) Class.forName(plugin).newInstance()).getASMTransformerClass()) {
                loader.registerTransformer(t);
            }
            for (JarEntry entry : Collections.list(jar.entries())) {
                String name = entry.getName();
                if (!name.endsWith(".class")) continue;
                // Classes are looked up through the parent loader without being initialised, only
                // to test for @Mod. If several carry it, the last one found is kept, and the jar
                // must hold at least one because mod is used below.
                Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, parent);
                if (c.isAnnotationPresent(Mod.class)) mod = c.newInstance();
            }
        }
        // Each event reaches every public @Mod.EventHandler method whose first parameter type
        // accepts it.
        for (Object event : new Object[] {new FMLPreInitializationEvent(), new FMLServerAboutToStartEvent()}) {
            for (Method m : mod.getClass().getMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(mod, event);
            }
        }

        World server = new World(0);
        Minecraft.func_71410_x().field_71441_e = new net.minecraft.client.multiplayer.WorldClient(0);
        TileEntity generator = (TileEntity) loader.loadClass("example.othermod.Generator").newInstance();
        TileEntity machine = (TileEntity) loader.loadClass("example.othermod.Machine").newInstance();
        TileEntity clientMachine = (TileEntity) loader.loadClass("example.othermod.Machine").newInstance();
        server.setTileEntity(0, 64, 0, generator);
        server.setTileEntity(1, 64, 0, machine);
        Minecraft.func_71410_x().field_71441_e.setTileEntity(1, 64, 0, clientMachine);

        // Machine's source implements only the ic2 sink interface, so this cast to the classic
        // IEnergySink relies on the class transformed by loader.
        ClassicEnergyNet.sink = (IEnergySink) machine;
        MinecraftForge.EVENT_BUS.register(new ClassicEnergyNet());
        MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent((IEnergyTile) generator));
        MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent((IEnergyTile) machine));
        // The generator offers at most 32 EU a tick and Machine holds 100 EU. The offers therefore
        // fill it as 32, 64, 96, then 100 on the fourth tick, and on the fifth demandsEnergy is 0.
        for (int tick = 0; tick < 5; tick++) {
            FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }

        System.out.println("generator drew " + (1000 - generator.getClass().getField("stored").getDouble(generator))
                + " EU, machine stored " + machine.getClass().getField("energy").get(machine)
                + " EU, client's machine shows energy = " + clientMachine.getClass().getField("energy").get(clientMachine));
    }

    /** Stands in for the classic mod's energy net: offers each source's energy to the one sink. */
    public static class ClassicEnergyNet {
        static IEnergySink sink;

        @SubscribeEvent
        public void onOffer(EnergyTileSourceEvent evt) {
            // Zeroing amount reports the whole offer as used. Leaving it unchanged, when the sink
            // is full or refuses, leaves the offer with the source.
            if (sink.demandsEnergy() > 0 && sink.injectEnergy(Direction.UP, evt.amount)) evt.amount = 0;
        }
    }
}
