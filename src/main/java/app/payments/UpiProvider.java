/*
 * Immutable holder for a provider type string.
 */
package app.payments;

public class UpiProvider {

    public final String providerType;

    public UpiProvider(String providerType) {
        this.providerType = providerType;
    }
}
