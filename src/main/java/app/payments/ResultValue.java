package app.payments;

/** A result handed to a {@link ResultListener2}. */
public class ResultValue {
}
