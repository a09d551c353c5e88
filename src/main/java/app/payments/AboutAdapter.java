package app.payments;

import com.brarevik.About;

/**
 * Keeps a reference to the hosting {@link About} activity.
 */
public class AboutAdapter extends TextListAdapter {

    /** The hosting activity. */
    public final About about;

    /**
     * The activity is stored exactly as passed, without a null check.
     */
    public AboutAdapter(About about) {
        this.about = about;
    }
}
