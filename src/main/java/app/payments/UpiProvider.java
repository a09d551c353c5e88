package app.payments;

/** The bank behind a UPI method. */
public class UpiProvider {

    public final String providerType;

    public UpiProvider(String providerType) {
        this.providerType = providerType;
    }
}
