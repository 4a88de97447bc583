package obvelor.api_compat;

import ic2.api.recipe.IFluidHeatManager;

import java.util.HashMap;
import java.util.Map;

/** The classic mod has no fluid heat generator, so fluids added through the IC2 API are kept here. */
public class FluidHeatRecipeManager implements IFluidHeatManager {
    private final Map<String, int[]> fluids = new HashMap<>();

    @Override
    public void addFluid(String fluidName, int amount, int heat) {
        fluids.put(fluidName, new int[] {amount, heat});
    }

    @Override
    public int[] getBurnProperty(String fluidName) {
        return fluids.get(fluidName);
    }
}
