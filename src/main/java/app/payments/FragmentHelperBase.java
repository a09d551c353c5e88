/*
 * Declares an empty base class that has no fields or methods of its own.
 */
package app.payments;

public class FragmentHelperBase {
}
