/*
 * LiveData Observer narrowed to an untyped onChanged taking Object.
 */
package app.payments;

import androidx.lifecycle.Observer;

public interface ValueObserver extends Observer {
    @Override
    void onChanged(Object value);
}
