package obvelor.api_compat;

import ic2.api.recipe.ICannerEnrichRecipeManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/** The classic mod has no enriching canner, so recipes added through the IC2 API are kept here. */
public class CannerEnrichRecipeManager implements ICannerEnrichRecipeManager {
    private final List<Object[]> recipes = new ArrayList<>();

    @Override
    public void addRecipe(String inputFluid, ItemStack additive, String outputFluid) {
        recipes.add(new Object[] {inputFluid, additive, outputFluid});
    }

    @Override
    public String getOutputFor(String inputFluid, ItemStack additive) {
        for (Object[] recipe : recipes) {
            if (recipe[0].equals(inputFluid) && ((ItemStack) recipe[1]).func_77969_a(additive)) return (String) recipe[2];
        }
        return null;
    }
}
