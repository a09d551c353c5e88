/*
 * Builds a plain-text ACTION_SEND carrying the invite text and starts it through a chooser titled
 * invite_title. The outcome returns to the activity's onActivityResult with the given request
 * code.
 */
package app.payments;

import android.content.Intent;

import com.brarevik.R;

public class InviteLauncher {

    public void launch(HostActivity activity, int requestCode) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_text));
        activity.startActivityForResult(Intent.createChooser(send, activity.getString(R.string.invite_title)), requestCode);
    }
}
