package obvelor.api_compat;

import ic2.api.recipe.ICannerBottleRecipeManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/** The classic mod has no bottling canner, so recipes added through the IC2 API are kept here. */
public class CannerBottleRecipeManager implements ICannerBottleRecipeManager {
    private final List<ItemStack[]> recipes = new ArrayList<>();

    @Override
    public void addRecipe(ItemStack container, ItemStack fill, ItemStack output) {
        recipes.add(new ItemStack[] {container, fill, output});
    }

    @Override
    public ItemStack getOutputFor(ItemStack container, ItemStack fill) {
        for (ItemStack[] recipe : recipes) {
            if (recipe[0].func_77969_a(container) && recipe[1].func_77969_a(fill)) return recipe[2];
        }
        return null;
    }
}
