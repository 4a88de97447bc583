// Stand-in for the ic2 API.
package ic2.api.recipe;

import net.minecraft.item.ItemStack;

/**
 * IC2's version uses FluidStacks instead.
 */
public interface ICannerEnrichRecipeManager {
    void addRecipe(String inputFluid, ItemStack additive, String outputFluid);

    String getOutputFor(String inputFluid, ItemStack additive);
}
