// Stand-in for the classic mod.
package obvelor.api;

import net.minecraft.item.ItemStack;

public interface IReactor {
    int getHeat();

    void setHeat(int heat);

    int addHeat(int amount);

    int getMaxHeat();

    ItemStack getItemAt(int x, int y);

    void setItemAt(int x, int y, ItemStack item);

    int addOutput(int energy);
}
