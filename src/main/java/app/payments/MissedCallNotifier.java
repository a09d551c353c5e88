/*
 * Removes the missed-call notification.
 */
package app.payments;

import android.app.NotificationManager;
import android.content.Context;

public class MissedCallNotifier {
    public static final int NOTIFICATION_ID = 3;
    public final Context context;

    public MissedCallNotifier(Context context) {
        this.context = context;
    }

    /**
     * cancel matches by id, so NOTIFICATION_ID must equal the id the notification was posted with.
     */
    public void clear() {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }
}
