// Stand-in for the ic2 API.
package ic2.api.recipe;

import net.minecraft.item.ItemStack;

public interface ICraftingRecipeManager {
    void addRecipe(ItemStack output, Object... input);

    void addShapelessRecipe(ItemStack output, Object... input);
}
