/*
 * Shows or hides the host's media card view according to the visible flag. It applies the same
 * null-host and cancelled-future checks as the other media card runnables. Hiding uses GONE, so
 * the card also takes no layout space.
 */
package app.payments;

import android.view.View;

import com.brarevik.MediaCard;
import com.brarevik.R;

public final class MediaCardVisibilityRunnable implements Runnable {
    private final MediaCardPresenter presenter;
    private final boolean visible;

    public MediaCardVisibilityRunnable(MediaCardPresenter mediaCardPresenter, boolean visible) {
        this.presenter = mediaCardPresenter;
        this.visible = visible;
    }

    public final void run() {
        MediaCardHost mediaCardHost = (BaseActivity) presenter.hostRef.get();
        if (mediaCardHost != null && !presenter.future.isCancelled()) {
            // The card is looked up by id on each run rather than kept as a field.
            MediaCard mediaCard = mediaCardHost.findViewById(R.id.media_card_view);
            if (!visible) {
                mediaCard.setVisibility(View.GONE);
            } else {
                mediaCard.setVisibility(View.VISIBLE);
            }
        }
    }
}
