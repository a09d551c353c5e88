package app.payments;

import com.brarevik.StatusesFragment;

/** Redraws the statuses list once its selection is cleared. */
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
