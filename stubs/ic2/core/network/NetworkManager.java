// Stand-in for the ic2 core; the transformer points its callers elsewhere.
package ic2.core.network;

import net.minecraft.tileentity.TileEntity;

public class NetworkManager {
    public void updateTileEntityField(TileEntity te, String field) {
        throw new IllegalStateException("not transformed");
    }
}
