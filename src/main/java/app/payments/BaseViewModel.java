package app.payments;

import androidx.lifecycle.ViewModel;

/** The state of one screen, kept across configuration changes. */
public class BaseViewModel extends ViewModel {
}
