// Stand-in for Forge.
package net.minecraftforge.oredict;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;

public class ShapelessOreRecipe implements IRecipe {
    private final ItemStack output;

    /**
     * Ignores recipe, where Forge builds its input list from it and throws on unknown ingredient
     * types.
     */
    public ShapelessOreRecipe(ItemStack result, Object... recipe) {
        this.output = result;
    }

    @Override
    public ItemStack func_77571_b() {
        return output;
    }
}
