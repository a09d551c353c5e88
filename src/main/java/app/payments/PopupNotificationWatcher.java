package app.payments;

import com.brarevik.notification.PopupNotification;

/** The popup notification's quick reply: typing state, styles, send button. */
public class PopupNotificationWatcher extends TextWatcherHub {
    public final PopupNotification notification;

    public PopupNotificationWatcher(PopupNotification notification) {
        this.notification = notification;
    }
}
