// Stand-in for the ic2 API; the transformer points its callers elsewhere.
package ic2.api.item;

import net.minecraft.item.ItemStack;

public final class IC2Items {
    public static ItemStack getItem(String name) {
        throw new IllegalStateException("not transformed");
    }
}
