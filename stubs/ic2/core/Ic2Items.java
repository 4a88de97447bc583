// Stand-in for the ic2 core.
package ic2.core;

import net.minecraft.item.ItemStack;

public class Ic2Items {
    public static ItemStack plateiron;
}
