// Stand-in for the ic2 API.
package ic2.api.network;

import java.util.List;

public interface INetworkDataProvider {
    List<String> getNetworkedFields();
}
