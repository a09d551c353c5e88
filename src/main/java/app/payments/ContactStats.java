package app.payments;

import java.util.LinkedHashMap;
import java.util.Map;

/** One contact's viewing history: statuses posted, the snapshots of played ones by row id, chat kind (1 = pinned-able chat, 6 = business) and pinned flag. */
public class ContactStats {
    public int total;
    public final Map snapshots = new LinkedHashMap();
    public int kind;
    public int pinned;
}
