/*
 * Holds the TimeoutListener that timer owners share.
 */
package app.payments;

public class TimerOwnerBase {
    public TimeoutListener listener;
}
