/*
 * Confirm button for clearing all starred messages. When the fragment's activity is a
 * StarredMessagesActivity, it shows a wait message and runs the clear task in the background with
 * that activity's starred manager. A null or different activity makes the click do nothing.
 */
package app.payments;

import android.app.Activity;
import android.content.DialogInterface;

import com.brarevik.R;
import com.brarevik.StarredMessagesActivity;

public final class UnstarAllConfirmListener implements DialogInterface.OnClickListener {
    private final StarredMessagesActivity.UnstarAllDialogFragment fragment;

    public UnstarAllConfirmListener(StarredMessagesActivity.UnstarAllDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity = this.fragment.getActivity();
        if (activity instanceof StarredMessagesActivity) {
            StarredMessagesActivity starredActivity = (StarredMessagesActivity) activity;
            starredActivity.showProgress(R.string.register_wait_message);
            AsyncTaskRunner.execute(new ClearStarredTask(starredActivity, starredActivity.starredManager), new Void[0]);
        }
    }
}
