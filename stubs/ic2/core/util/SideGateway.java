// Stand-in for the ic2 core.
package ic2.core.util;

public abstract class SideGateway {
    public abstract Object get();
}
