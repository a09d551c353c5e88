package app.payments;

import androidx.lifecycle.Observer;

/** Observes a LiveValue. */
public interface ValueObserver extends Observer {
    @Override
    void onChanged(Object value);
}
