// Stand-in for the classic mod.
package obvelor.core;

import obvelor.core.network.NetworkManager;

public class IC2 {
    public static NetworkManager network = new NetworkManager();
}
