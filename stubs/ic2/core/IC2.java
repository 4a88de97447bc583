// Stand-in for the ic2 core.
package ic2.core;

import ic2.core.util.SideGateway;

public class IC2 {
    public static SideGateway network;
}
