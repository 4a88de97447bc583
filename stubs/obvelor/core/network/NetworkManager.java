// Stand-in for the classic mod's NetworkManager. Its own field sync is not rebuilt here.
package obvelor.core.network;

import net.minecraft.tileentity.TileEntity;

public class NetworkManager {
    public void updateTileEntityField(TileEntity te, String field) {
    }
}
