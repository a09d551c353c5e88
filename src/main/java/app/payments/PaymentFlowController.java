/*
 * Base for payment screens: subclasses rebuild their rows in refreshView and publish through the
 * rows, events and loading values for observers.
 */
package app.payments;

public abstract class PaymentFlowController {
    public final LiveValue events = new LiveValue();
    public final LiveValue rows = new LiveValue();

    public abstract void refreshView();

    public boolean isActive;
    public String contactJid;
    public final LiveValue loading = new LiveValue();

    public void setLoading(boolean isLoading) {
        loading.setValue(isLoading);
    }
}
