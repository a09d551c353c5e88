/*
 * An empty interface with no methods, so implementing it adds no obligations.
 */
package app.payments;

public interface ResultCallback {
}
