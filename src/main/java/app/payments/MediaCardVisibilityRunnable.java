package app.payments;

import com.brarevik.MediaCard;
import com.brarevik.R;

public final class MediaCardVisibilityRunnable implements Runnable {
    private final MediaCardPresenter presenter;
    private final boolean visible;

    public MediaCardVisibilityRunnable(MediaCardPresenter mediaCardPresenter, boolean z) {
        this.presenter = mediaCardPresenter;
        this.visible = z;
    }

    public final void run() {
        MediaCardPresenter mediaCardPresenter = this.presenter;
        boolean z = this.visible;
        MediaCardHost mediaCardHost = (BaseActivity) mediaCardPresenter.hostRef.get();
        if (mediaCardHost != null && !mediaCardPresenter.future.isCancelled()) {
            MediaCard mediaCard = (MediaCard) mediaCardHost.findViewById(R.id.media_card_view);
            if (!z) {
                mediaCard.setVisibility(8);
            } else {
                mediaCard.setVisibility(0);
            }
        }
    }
}
