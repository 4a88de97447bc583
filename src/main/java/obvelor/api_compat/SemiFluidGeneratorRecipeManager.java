package obvelor.api_compat;

import ic2.api.recipe.ISemiFluidFuelManager;

/** Keeps semi-fluid fuels as FluidHeatRecipeManager does, with power for heat. */
public class SemiFluidGeneratorRecipeManager extends FluidHeatRecipeManager implements ISemiFluidFuelManager {
}
