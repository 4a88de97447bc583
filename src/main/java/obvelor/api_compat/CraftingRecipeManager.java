package obvelor.api_compat;

import cpw.mods.fml.common.registry.GameRegistry;

import ic2.api.recipe.ICraftingRecipeManager;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.oredict.ShapelessOreRecipe;

/** Hands IC2 crafting recipes to the game as ore recipes, so names such as circuitBasic work. */
public class CraftingRecipeManager implements ICraftingRecipeManager {
    @Override
    public void addRecipe(ItemStack output, Object... input) {
        GameRegistry.addRecipe(new ShapedOreRecipe(output, input));
    }

    @Override
    public void addShapelessRecipe(ItemStack output, Object... input) {
        GameRegistry.addRecipe(new ShapelessOreRecipe(output, input));
    }
}
