/*
 * Click handler that asks the fragment's navigator to open destination 12, using the fragment's
 * host activity.
 */
package app.payments;

import android.view.View;

import com.brarevik.StatusesFragment;

public final class StatusesAddListener implements View.OnClickListener {
    private final StatusesFragment fragment;

    public StatusesAddListener(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        StatusesFragment fragment = this.fragment;
        fragment.navigator.open(fragment.getActivity(), 12);
    }
}
