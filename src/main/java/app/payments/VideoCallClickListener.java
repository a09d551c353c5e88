/*
 * Starts a call to the row's contact from the calls fragment's host activity, through the
 * fragment's call launcher. It differs from the voice call listener only in passing true as the
 * last argument.
 */
package app.payments;

import android.view.View;

import com.brarevik.CallsFragment;

public final class VideoCallClickListener implements View.OnClickListener {
    private final ContactRowHolder holder;
    private final ContactInfo contact;

    public VideoCallClickListener(ContactRowHolder contactRowHolder, ContactInfo contactInfo) {
        this.holder = contactRowHolder;
        this.contact = contactInfo;
    }

    public final void onClick(View view) {
        ContactRowHolder contactRowHolder = this.holder;
        ContactInfo contactInfo = this.contact;
        CallsFragment callsFragment = contactRowHolder.callsFragment;
        callsFragment.callLauncher.startCall(contactInfo, callsFragment.getHostActivity(), 16, false, true);
    }
}
