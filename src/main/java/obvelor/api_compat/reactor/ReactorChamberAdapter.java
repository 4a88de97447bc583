/*
 * Lets code that expects an IC2 reactor chamber accept a classic one. cast returns null or an IC2
 * chamber unchanged, wraps a classic chamber, and throws ClassCastException for anything else.
 * getReactor passes the classic chamber's reactor through ReactorAdapter.cast in the same way.
 */
package obvelor.api_compat.reactor;

import ic2.api.reactor.IReactor;
import ic2.api.reactor.IReactorChamber;

/** Presents a classic reactor chamber as an IC2 one. */
public class ReactorChamberAdapter implements IReactorChamber {
    private final obvelor.api.IReactorChamber chamber;

    private ReactorChamberAdapter(obvelor.api.IReactorChamber chamber) {
        this.chamber = chamber;
    }

    public static IReactorChamber cast(Object o) {
        if (o == null || o instanceof IReactorChamber) return (IReactorChamber) o;
        return new ReactorChamberAdapter((obvelor.api.IReactorChamber) o);
    }

    @Override
    public IReactor getReactor() {
        return ReactorAdapter.cast(chamber.getReactor());
    }
}
