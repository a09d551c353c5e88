package app.payments;

import androidx.lifecycle.ViewModelProvider;

/** Makes the view model of one screen. */
public interface ViewModelFactory extends ViewModelProvider.Factory {
    BaseViewModel create(Class cls);
}
