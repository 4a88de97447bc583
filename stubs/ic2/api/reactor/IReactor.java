// Stand-in for the ic2 API.
package ic2.api.reactor;

import net.minecraft.item.ItemStack;

/**
 * Declares only part of ic2's IReactor, which also has methods such as getWorld.
 */
public interface IReactor {
    int getHeat();

    void setHeat(int heat);

    int addHeat(int amount);

    int getMaxHeat();

    ItemStack getItemAt(int x, int y);

    void setItemAt(int x, int y, ItemStack item);

    float addOutput(float energy);
}
