// Stand-in for the classic mod.
package obvelor.api;

import ic2.api.recipe.IListRecipeManager;
import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.IScrapboxManager;
import obvelor.core.recipes.ListRecipeManager;
import obvelor.core.recipes.MachineRecipeManager;

public class ObveLorRecipes {
    public static final IMachineRecipeManager macerator = new MachineRecipeManager(0, Integer.MAX_VALUE);
    public static final IMachineRecipeManager compressor = new MachineRecipeManager(0, Integer.MAX_VALUE);
    public static final IMachineRecipeManager extractor = new MachineRecipeManager(0, Integer.MAX_VALUE);
    public static final IScrapboxManager scrapboxDrops = new IScrapboxManager() {};
    public static final IListRecipeManager recyclerBlacklist = new ListRecipeManager();
}
