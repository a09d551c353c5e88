/*
 * Lazily created singleton with no state, using double-checked locking. The volatile field makes
 * sure every thread sees the published instance.
 */
package app.payments;

public class DeviceMessageStrings {
    private static volatile DeviceMessageStrings instance;

    public static DeviceMessageStrings getInstance() {
        if (instance == null) {
            synchronized (DeviceMessageStrings.class) {
                if (instance == null) {
                    instance = new DeviceMessageStrings();
                }
            }
        }
        return instance;
    }
}
