/*
 * Resolves an item name to an ItemStack. A few names get fixed substitutes from this mod's items
 * or the placeholder block, and every other name is looked up through ObveLorItems.getItem. A name
 * that neither path knows is logged, then either throws or yields the placeholder.
 */
package obvelor.api_compat;

import obvelor.api.ObveLorItems;
import obvelor.core.Ic2Items;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class CompatItems {
    public static ItemStack getItem(String name) {
        switch (name) {
            case "ForgeHammer":
                return new ItemStack(Items.field_151018_J);
            case "plateadviron":
            case "plateiron":
                return new ItemStack(Ic2Items.refinedIronIngot);
            case "metalformer":
            case "orewashingplant":
                return new ItemStack(FakeModIC2.newMachine);
            case "sulfurDust":
                return new ItemStack(Ic2Items.coalDust);
            case "insulatedTinCableItem":
                // Returns the Ic2Items stack object itself, whereas the other cases build a new
                // ItemStack.
                return Ic2Items.insulatedCopperCableItem;
            case "powerunitsmall":
                return new ItemStack(Ic2Items.reBattery);
            case "reactorMOXSimple":
            case "reactorMOXDual":
            case "reactorMOXQuad":
                return new ItemStack(FakeModIC2.newMachine);
            default:
                ItemStack ics = ObveLorItems.getItem(name);
                if (ics != null) {
                    return ics;
                } else {
                    System.err.println("[IC2 Classic API Compat] Unknown item: " + name);
                    // Boolean.getBoolean is true only when the system property equals "true" (case
                    // ignored), e.g. -Dobvelor_api_compat.crashOnUnknownItemRequest=true;
                    // otherwise the placeholder is returned.
                    if (Boolean.getBoolean("obvelor_api_compat.crashOnUnknownItemRequest")) {
                        throw new RuntimeException("Unknown item: " + name);
                    } else {
                        return new ItemStack(FakeModIC2.newMachine);
                    }
                }
        }
    }
}
