// Stand-in for the ic2 API.
package ic2.api.network;

public interface INetworkUpdateListener {
    void onNetworkUpdate(String field);
}
