/*
 * Rebinds one starred message row in place. It looks for the list row tagged with the message's
 * tag, and nothing happens if that row is not currently in the list.
 */
package app.payments;

import android.view.View;

import com.brarevik.StarredMessagesActivity;

public final class StarredMessageRefresher implements Runnable {
    private final StarredMessagesActivity activity;
    private final Protocol protocol;

    public StarredMessageRefresher(StarredMessagesActivity activity, Protocol protocol) {
        this.activity = activity;
        this.protocol = protocol;
    }

    @Override
    public final void run() {
        ListHost list = this.activity;
        Protocol protocol = this.protocol;
        View rowView = list.getListView().findViewWithTag(protocol.tag);
        if (rowView != null) {
            ProtocolRowView messageRowView = (ProtocolRowView) rowView;
            // A row found by this tag that still fails its own tag check means the row and message
            // disagree, so it throws rather than binding the wrong message.
            if (!messageRowView.matchesTag(protocol.tag)) {
                throw new IllegalStateException();
            }
            messageRowView.bind(protocol, true);
        }
    }
}
