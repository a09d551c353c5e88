/*
 * Marker interface that declares no members.
 */
package app.payments;

public interface QrDecodeObserver {}
