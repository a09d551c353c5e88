/*
 * A runnable that tells the statuses fragment's adapter its data changed, so the list redraws from
 * current data.
 */
package app.payments;

import com.brarevik.StatusesFragment;

public class StatusesCallback implements Runnable {
    private final StatusesFragment fragment;

    public StatusesCallback(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
