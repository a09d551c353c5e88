/*
 * An empty public class with no fields or methods of its own.
 */
package app.payments;

public class ResultValue {
}
