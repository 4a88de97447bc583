// Stand-in for the classic mod.
package obvelor.core;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class Ic2Items {
    public static Item refinedIronIngot = new Item(), coalDust = new Item(), reBattery = new Item();
    public static ItemStack insulatedCopperCableItem = new ItemStack(new Item());
    public static ItemStack electronicCircuit = new ItemStack(new Item()), advancedCircuit = new ItemStack(new Item());
}
