// Stand-in for the ic2 API.
package ic2.api.recipe;

import net.minecraft.item.ItemStack;

/**
 * IC2's version takes IRecipeInput inputs.
 */
public interface ICannerBottleRecipeManager {
    void addRecipe(ItemStack container, ItemStack fill, ItemStack output);

    ItemStack getOutputFor(ItemStack container, ItemStack fill);
}
