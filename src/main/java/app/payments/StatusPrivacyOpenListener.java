/*
 * Opens the status privacy screen from the statuses fragment. The intent is built from the
 * fragment's context and launched through the fragment itself.
 */
package app.payments;

import android.content.Intent;
import android.view.View;

import com.brarevik.StatusPrivacyActivity;
import com.brarevik.StatusesFragment;

public final class StatusPrivacyOpenListener implements View.OnClickListener {
    private final StatusesFragment fragment;

    public StatusPrivacyOpenListener(StatusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentHost fragmentHost = this.fragment;
        Intent intent = new Intent(fragmentHost.getContext(), StatusPrivacyActivity.class);
        fragmentHost.startActivity(intent);
    }
}
