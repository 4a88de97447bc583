// Stand-in for the ic2 API.
package ic2.api.recipe;

public class Recipes {
    public static IMachineRecipeManager macerator, compressor, extractor, blastfurance, blockcutter, centrifuge,
            matterAmplifier, metalformerCutting, metalformerExtruding, metalformerRolling, oreWashing, recycler;
    public static IScrapboxManager scrapboxDrops;
    public static IListRecipeManager recyclerBlacklist, recyclerWhitelist;
    public static ICannerBottleRecipeManager cannerBottle;
    public static ICannerEnrichRecipeManager cannerEnrich;
    public static ICraftingRecipeManager advRecipes;
    public static IFluidHeatManager FluidHeatGenerator;
    public static ISemiFluidFuelManager semiFluidGenerator;
}
