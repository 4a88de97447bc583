// Stand-in for FML.
package cpw.mods.fml.common.network;

public class NetworkRegistry {
    public static class TargetPoint {
        /**
         * Discards every argument, where FML's TargetPoint keeps them as fields.
         */
        public TargetPoint(int dimension, double x, double y, double z, double range) {
        }
    }
}
