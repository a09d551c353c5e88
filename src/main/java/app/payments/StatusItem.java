/*
 * An empty base type for status list items; StatusEntry extends it.
 */
package app.payments;

public class StatusItem {
}
