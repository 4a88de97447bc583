// Stand-in for the ic2 API.
package ic2.api.reactor;

public interface IReactorChamber {
    IReactor getReactor();
}
