/*
 * Dialog with two entries, one opening the text status composer and one opening the user's own
 * statuses screen. Each tap starts that screen, then dismisses the dialog.
 */
package id.nusantara.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.brarevik.R;
import com.brarevik.TextStatusComposerActivity;
import com.brarevik.status.playback.MyStatusesActivity;

import id.nusantara.utils.Actions;

public class DialogStories extends Dialog {
    public DialogStories(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delta_dialog_stories);
        findViewById(R.id.stories_text).setOnClickListener(v -> open(TextStatusComposerActivity.class));
        findViewById(R.id.stories_mine).setOnClickListener(v -> open(MyStatusesActivity.class));
    }

    /**
     * Actions.startActivity adds no flags, so the dialog's context must be able to start
     * activities without FLAG_ACTIVITY_NEW_TASK, such as an Activity.
     */
    private void open(Class<?> activity) {
        Actions.startActivity(getContext(), activity);
        dismiss();
    }
}
