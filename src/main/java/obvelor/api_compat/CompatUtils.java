/*
 * Converts an energy tier to a voltage, 8·4^tier: tier 2 gives 128.
 */
package obvelor.api_compat;

public class CompatUtils {
    public static int tierToMaxVoltage(int tier) {
        return 8<<(tier<<1);
    }
}
