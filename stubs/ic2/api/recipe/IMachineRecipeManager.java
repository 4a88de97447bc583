// Stand-in for the ic2 API.
package ic2.api.recipe;

public interface IMachineRecipeManager {
}
