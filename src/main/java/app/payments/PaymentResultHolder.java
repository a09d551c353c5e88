package app.payments;

/** What the user picked: the code points of the chosen symbols. */
public class PaymentResultHolder {
    public int[] selection;
}
