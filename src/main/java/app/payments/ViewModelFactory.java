/*
 * ViewModelProvider factory whose create method returns a BaseViewModel.
 */
package app.payments;

import androidx.lifecycle.ViewModelProvider;

public interface ViewModelFactory extends ViewModelProvider.Factory {
    BaseViewModel create(Class cls);
}
