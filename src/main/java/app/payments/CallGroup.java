/*
 * One entry in the call list: a run of consecutive log rows with one contact, with the newest
 * row's video, direction and time. The ids of all its rows are kept in rowIds.
 */
package app.payments;

import java.util.ArrayList;
import java.util.List;

public class CallGroup {
    public final ContactInfo contact;
    public final List<Long> rowIds = new ArrayList<>();
    public final boolean video;
    public final boolean fromMe;
    public final long timestamp;

    public CallGroup(ContactInfo contact, boolean video, boolean fromMe, long timestamp) {
        this.contact = contact;
        this.video = video;
        this.fromMe = fromMe;
        this.timestamp = timestamp;
    }
}
