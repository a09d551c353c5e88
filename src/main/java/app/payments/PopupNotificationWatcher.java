/*
 * TextWatcherHub subtype that keeps the PopupNotification it was built with.
 */
package app.payments;

import com.brarevik.notification.PopupNotification;

public class PopupNotificationWatcher extends TextWatcherHub {
    public final PopupNotification notification;

    public PopupNotificationWatcher(PopupNotification notification) {
        this.notification = notification;
    }
}
