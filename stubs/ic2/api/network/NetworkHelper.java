// Stand-in for the ic2 API; the transformer points its callers elsewhere.
package ic2.api.network;

import net.minecraft.tileentity.TileEntity;

public final class NetworkHelper {
    public static void updateTileEntityField(TileEntity te, String field) {
        throw new IllegalStateException("not transformed");
    }

    public static void initiateClientTileEntityEvent(TileEntity te, int event) {
        throw new IllegalStateException("not transformed");
    }
}
