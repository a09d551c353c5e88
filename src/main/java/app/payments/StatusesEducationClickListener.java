/*
 * Click handler for the statuses education banner of a StatusesFragment. The preference write
 * comes before the view is hidden, so the choice is stored first.
 */
package app.payments;

import android.view.View;

import com.brarevik.StatusesFragment;

public final class StatusesEducationClickListener implements View.OnClickListener {
    private final StatusesFragment fragment;

    public StatusesEducationClickListener(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StatusesFragment fragment = this.fragment;
        // Stores the dismissal in prefs, then hides the banner.
        Logger.putBoolean(fragment.prefs, "show_statuses_education", false);
        fragment.educationView.setVisibility(View.GONE);
    }
}
