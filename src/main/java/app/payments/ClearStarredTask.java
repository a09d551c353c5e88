/*
 * Background task that unstars every starred message, then, in onPostExecute, hides the activity's
 * progress indicator and reloads it.
 */
package app.payments;

import com.brarevik.StarredMessagesActivity;

public class ClearStarredTask extends BackgroundTask {
    public final StarredMessagesActivity activity;
    public final StarredManager starredManager;

    public ClearStarredTask(StarredMessagesActivity activity, StarredManager starredManager) {
        this.activity = activity;
        this.starredManager = starredManager;
    }

    @Override
    protected Object doInBackground(Void... params) {
        starredManager.unstarAll();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        activity.dismissProgress();
        activity.reload();
    }
}
