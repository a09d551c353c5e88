/*
 * Empty marker interface with no methods.
 */
package app.payments;

public interface Tag {
}
