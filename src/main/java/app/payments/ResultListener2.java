/*
 * Callback that receives a single ResultValue when an operation completes.
 */
package app.payments;

public interface ResultListener2 {
    void onResult(ResultValue result);
}
