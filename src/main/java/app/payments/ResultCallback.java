package app.payments;

/** Passed along with an invite preview. */
public interface ResultCallback {
}
