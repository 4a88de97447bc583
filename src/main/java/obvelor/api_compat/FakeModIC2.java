/*
 * Forge mod that registers under the modid IC2, loads after IC2-Classic, and points the ic2 API's
 * static hooks at this implementation. Preinit registers the placeholder block, fills Recipes with
 * shared or new managers, installs EnergyNetAPIImpl and subscribes this instance to both event
 * buses. The load and unload handlers relay ic2 energy-tile events as obvelor events, toggle the
 * field EnergyInterfaceClassAdapter injected, and maintain the tracked sources. At each server
 * tick end, each tracked source's offer goes out through an EnergyTileSourceEvent.
 */
package obvelor.api_compat;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerAboutToStartEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameRegistry;

import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.recipe.Recipes;
import ic2.core.util.SideGateway;

import obvelor.api.ObveLorRecipes;
import obvelor.api.energy.event.EnergyTileSourceEvent;
import obvelor.api.energy.tile.IEnergyTile;
import obvelor.api_compat.network.CompatNetworking;
import obvelor.core.IC2;
import obvelor.core.Ic2Items;
import obvelor.core.recipes.ListRecipeManager;
import obvelor.core.recipes.MachineRecipeManager;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.oredict.OreDictionary;

@Mod(modid = "IC2", version = "9999.9999.9999.9999",
        name = "IC2 Classic pretends to be IC2 Experimental",
        dependencies = "required-after:IC2-Classic")
public class FakeModIC2 {
    /**
     * Gateway read by rewritten code in place of ic2's IC2.network (see MiscChangesClassAdapter);
     * each get returns IC2.network.
     */
    public static SideGateway network = new SideGateway() {
        @Override
        public Object get() {
            return IC2.network;
        }
    };

    /**
     * Placeholder block that CompatItems hands out for names with no counterpart here.
     */
    public static Block newMachine = new Block(Material.field_151573_f) {}
            .func_149663_c("obvelor_api_compat.new_machine")
            .func_149658_d("obvelor_api_compat:no_texture")
            .func_149647_a(CreativeTabs.field_78027_g);

    @Mod.EventHandler
    public void preinit(FMLPreInitializationEvent evt) {
        GameRegistry.registerBlock(newMachine, "newMachine");

        // These fields are assigned the same manager objects as ObveLorRecipes, so recipes added
        // through either API go into the same manager.
        Recipes.macerator = ObveLorRecipes.macerator;
        Recipes.compressor = ObveLorRecipes.compressor;
        Recipes.extractor = ObveLorRecipes.extractor;
        Recipes.scrapboxDrops = ObveLorRecipes.scrapboxDrops;
        Recipes.recyclerBlacklist = ObveLorRecipes.recyclerBlacklist;

        Recipes.cannerBottle = new CannerBottleRecipeManager();
        Recipes.advRecipes = new CraftingRecipeManager();

        Recipes.blastfurance = new MachineRecipeManager(0, Integer.MAX_VALUE);
        Recipes.blockcutter = new MachineRecipeManager(0, Integer.MAX_VALUE);
        Recipes.cannerEnrich = new CannerEnrichRecipeManager();
        Recipes.centrifuge = new MachineRecipeManager(0, Integer.MAX_VALUE);
        Recipes.FluidHeatGenerator = new FluidHeatRecipeManager();
        Recipes.matterAmplifier = new MachineRecipeManager(0, Integer.MAX_VALUE);
        Recipes.metalformerCutting = new MachineRecipeManager(0, Integer.MAX_VALUE);
        Recipes.metalformerExtruding = new MachineRecipeManager(0, Integer.MAX_VALUE);
        Recipes.metalformerRolling = new MachineRecipeManager(0, Integer.MAX_VALUE);
        Recipes.oreWashing = new MachineRecipeManager(0, Integer.MAX_VALUE);
        Recipes.recycler = new MachineRecipeManager(0, Integer.MAX_VALUE);
        Recipes.recyclerWhitelist = new ListRecipeManager();
        Recipes.semiFluidGenerator = new SemiFluidGeneratorRecipeManager();

        EnergyNet.instance = new EnergyNetAPIImpl();

        OreDictionary.registerOre("circuitBasic", Ic2Items.electronicCircuit);
        OreDictionary.registerOre("circuitAdvanced", Ic2Items.advancedCircuit);

        // Both buses are needed: energy-tile events arrive on the Forge bus, while ServerTickEvent
        // is posted on the FML bus.
        MinecraftForge.EVENT_BUS.register(this);
        FMLCommonHandler.instance().bus().register(this);
    }

    @Mod.EventHandler
    public void initNetwork(FMLPreInitializationEvent evt) {
        CompatNetworking.init();
    }

    /**
     * Copy-on-write lets handlers add or remove entries while onTick iterates; the loop walks a
     * snapshot without ConcurrentModificationException.
     */
    static Collection<IEnergySource> sourcesRequiringInterfaceTranslation = new CopyOnWriteArrayList<>();

    @Mod.EventHandler
    public void onPreServerStart(FMLServerAboutToStartEvent evt) {
        // Entries left over from an earlier server in the same process are discarded here.
        sourcesRequiringInterfaceTranslation.clear();
    }

    @SubscribeEvent
    public void adaptEnergyTileEvent(EnergyTileLoadEvent evt) {
        if (evt.energyTile instanceof IEnergyTile) {
            // Relays the load to obvelor listeners; only tiles that also implement the obvelor
            // IEnergyTile are handled.
            MinecraftForge.EVENT_BUS.post(new obvelor.api.energy.event.EnergyTileLoadEvent((IEnergyTile) evt.energyTile));

            // the field is injected by EnergyInterfaceClassAdapter, so it can only be reached via reflection
            try {
                // getField finds only public fields, which the injected one is; on a class the
                // adapter did not transform, NoSuchFieldException is printed and the handler
                // continues.
                Field f = evt.energyTile.getClass().getField(EnergyInterfaceClassAdapter.IS_ADDED_TO_ENERGY_NET_FIELD_NAME);
                f.set(evt.energyTile, true);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }

            if (evt.energyTile instanceof IEnergySource) {
                // The cast in onTick to the obvelor IEnergySource relies on the adapter having
                // added that interface to any class implementing the ic2 one.
                sourcesRequiringInterfaceTranslation.add((IEnergySource) evt.energyTile);
            }
        }
    }

    @SubscribeEvent
    public void adaptEnergyTileEvent(EnergyTileUnloadEvent evt) {
        if (evt.energyTile instanceof IEnergyTile) {
            MinecraftForge.EVENT_BUS.post(new obvelor.api.energy.event.EnergyTileUnloadEvent((IEnergyTile) evt.energyTile));
            try {
                Field f = evt.energyTile.getClass().getField(EnergyInterfaceClassAdapter.IS_ADDED_TO_ENERGY_NET_FIELD_NAME);
                f.set(evt.energyTile, false);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
            // Removal is unconditional; removing an absent element changes nothing.
            sourcesRequiringInterfaceTranslation.remove(evt.energyTile);
        }
    }

    @SubscribeEvent
    public void onTick(TickEvent.ServerTickEvent evt) {
        // Work happens once per tick, in the END phase.
        if (evt.phase != TickEvent.Phase.END)
            return;

        for (IEnergySource source : sourcesRequiringInterfaceTranslation) {
            obvelor.api.energy.tile.IEnergySource asClassicSource = (obvelor.api.energy.tile.IEnergySource) source;

            // The offer is truncated to int, e.g. 31.7 becomes 31; non-positive offers are
            // skipped.
            int avail = (int) source.getOfferedEnergy();
            if (avail <= 0) {
                continue;
            }

            EnergyTileSourceEvent event = new EnergyTileSourceEvent(asClassicSource, avail);
            MinecraftForge.EVENT_BUS.post(event);
            // After posting, event.amount is treated as the undelivered remainder, so only the
            // difference is drawn: offer 32 with 12 left gives a draw of 20.
            source.drawEnergy(avail - event.amount);
        }
    }
}
