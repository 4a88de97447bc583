// Stand-in for the ic2 API's ISemiFluidFuelManager: getBurnProperty gives {amount, power}.
package ic2.api.recipe;

public interface ISemiFluidFuelManager {
    void addFluid(String fluidName, int amount, int power);

    int[] getBurnProperty(String fluidName);
}
