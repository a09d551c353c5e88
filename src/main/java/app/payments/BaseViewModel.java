/*
 * Empty ViewModel subclass with no state or behavior of its own.
 */
package app.payments;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
