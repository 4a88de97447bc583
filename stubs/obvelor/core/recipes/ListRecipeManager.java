// Stand-in for the classic mod.
package obvelor.core.recipes;

import ic2.api.recipe.IListRecipeManager;

public class ListRecipeManager implements IListRecipeManager {
}
