/*
 * Mutable holder of three boolean flags, accepting, accepted and declined, all false at first.
 */
package app.payments;

public class TosRequest {
    public boolean accepting;
    public boolean accepted;
    public boolean declined;
}
