// Stand-in for the classic mod.
package obvelor.core.recipes;

import ic2.api.recipe.IMachineRecipeManager;

public class MachineRecipeManager implements IMachineRecipeManager {
    public MachineRecipeManager(int minInput, int maxInput) {
    }
}
