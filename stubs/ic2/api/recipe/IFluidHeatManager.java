// Stand-in for the ic2 API's IFluidHeatManager: getBurnProperty gives {amount, heat}.
package ic2.api.recipe;

public interface IFluidHeatManager {
    void addFluid(String fluidName, int amount, int heat);

    int[] getBurnProperty(String fluidName);
}
