/*
 * Rewrites the start and expiry timestamps of disappearing messages stored in the
 * message_ephemeral table. A lazily created singleton gathers its collaborators.
 * updateEphemeralTimestamps works on Protocol entries already loaded, and updates both the
 * database rows and the objects in memory. updateEphemeralExpiry first looks up matching message
 * row ids through its own read session, then updates them in bulk through a write session supplied
 * by the caller. In both paths an expiry can only stay the same or move earlier, never later than
 * the one already stored.
 */
package app.payments;

import android.database.Cursor;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EphemeralMessageUpdater {
    public static volatile EphemeralMessageUpdater instance;
    public final ChatStore chatStore;
    public final ConversationsData conversations;
    public final MessageQueries messageQueries;
    public Handler handler;
    public final FeatureFlags featureFlags;
    public final Timers timers;
    public final FailureCounter failureCounter;
    public final DatabasePool dbPool;
    public final Placeholders placeholders;
    public final ClockSource clockSource;

    public EphemeralMessageUpdater(final ChatStore chatStore, final ConversationsData conversations, final MessageQueries messageQueries, final FeatureFlags featureFlags, final HandlerHolder handlerHolder, final Timers timers, final FailureCounter failureCounter, final DatabasePool dbPool, final Placeholders placeholders, final ClockSource clockSource) {
        this.chatStore = chatStore;
        this.conversations = conversations;
        this.messageQueries = messageQueries;
        this.featureFlags = featureFlags;
        this.timers = timers;
        this.failureCounter = failureCounter;
        this.dbPool = dbPool;
        this.placeholders = placeholders;
        this.clockSource = clockSource;
        this.handler = handlerHolder.handler;
    }

    /**
     * Double-checked locking on the class; the volatile instance field makes the fully built
     * object visible to other threads that pass the first null check.
     */
    public static EphemeralMessageUpdater getInstance() {
        if (instance == null) {
            synchronized (EphemeralMessageUpdater.class) {
                if (instance == null) {
                    ChatStore chatStore = ChatStore.getInstance();
                    EphemeralMessageUpdater.instance = new EphemeralMessageUpdater(
                            chatStore,
                            ConversationsData.getInstance(),
                            MessageQueries.getInstance(),
                            FeatureFlags.getInstance(),
                            HandlerHolder.instance,
                            Timers.getInstance(),
                            FailureCounter.instance,
                            DatabasePool.getInstance(),
                            Placeholders.instance,
                            ClockSource.getInstance());
                }
            }
        }
        return EphemeralMessageUpdater.instance;
    }

    /**
     * Sets each ephemeral entry's start to newTimestamp and recomputes its expiry, writing only
     * the rows whose values change. Returns the largest rowId among all entries, ephemeral or not,
     * or 1 when the collection is empty or every row id is below 1.
     */
    public long updateEphemeralTimestamps(Collection<Protocol> entries, long newTimestamp) {
        long maxOldTimestamp = 1;
        CallLogDbSession session = this.dbPool.openSessionForWrite();
        try {
            Iterator<Protocol> it = entries.iterator();
            while (it.hasNext()) {
                Protocol protocol = it.next();
                maxOldTimestamp = Math.max(maxOldTimestamp, protocol.rowId);
                if (protocol.isEphemeral()) {
                    Long oldTimestamp = protocol.startTimestamp;

                    Long expiration = protocol.expireTimestamp;
                    // Ephemeral entries must carry both an expiry and a duration; these checks run
                    // before the values are unboxed below.
                    NullChecks.check(expiration);

                    Integer durationSeconds = protocol.duration;
                    NullChecks.check(durationSeconds);

                    // Duration is stored in seconds, and multiplying by 1000L keeps the product in
                    // long arithmetic. Example: newTimestamp 10000 with a duration of 5 gives a
                    // candidate expiry of 15000.
                    long duration = durationSeconds.intValue() * 1000L;
                    long newExpiration = newTimestamp + duration;
                    if (protocol instanceof EphemeralMessage) {
                        // For an EphemeralMessage the candidate is raised to at least its
                        // getDurationMillis() value.
                        newExpiration = Math.max(newExpiration, ((EphemeralMessage) protocol).getDurationMillis());
                    }
                    // Capping at the stored expiry means a restart never extends a message's life:
                    // with the example above and a stored expiry of 12000, the result stays 12000.
                    newExpiration = Math.min(expiration, newExpiration);

                    // Skips the write when neither value would change, so repeating a call with
                    // the same timestamp issues no SQL.
                    if (!Values.areEqual(oldTimestamp, newTimestamp) || expiration != newExpiration) {
                        session.sqliteWrapper.db.execSQL(
                                "UPDATE message_ephemeral SET start_timestamp=?, expire_timestamp=? WHERE message_row_id=?",
                                new String[]{Long.toString(newTimestamp), Long.toString(newExpiration), Long.toString(protocol.rowId)}
                        );
                        // Keeps the entry in memory in step with the row just written.
                        protocol.setStartTimestamp(newTimestamp);
                        protocol.expireTimestamp = newExpiration;
                    }
                }
            }
        } catch (Throwable error) {
            // The write session is closed both here on failure and after the loop on success; a
            // failure while closing is dropped so that the first error propagates.
            try {
                session.close();
            } catch (Throwable ignored) {
                // close failure is ignored; the original error is rethrown
            }
            throw error;
        }
        session.close();
        return maxOldTimestamp;
    }

    /**
     * Resets start and expiry for every stored message sent from this device (from_me = 1) whose
     * key id matches entry and whose chat is among ids. Returns at once when the ephemeral feature
     * is off. The update runs on the caller's session, which this method neither opens nor closes.
     */
    public void updateEphemeralExpiry(Protocol entry, Collection<JabberId> ids, CallLogDbSession session, long timestamp) {
        if (!FeatureFlags.isEphemeralEnabled()) {
            return;
        }
        MessageQueries mqInstance = this.messageQueries;
        String key = entry.messageKey.id;
        ArrayList<Long> messageRowIds = new ArrayList<>();

        CallLogDbSession readSession = mqInstance.dbPool.openSession();
        try {
            ArrayList<String> rawQueryParams = new ArrayList<>();
            // The first two bind values match from_me/key_from_me and key_id in both schemas; chat
            // values are appended after them in placeholder order.
            rawQueryParams.add("1");
            rawQueryParams.add(key);
            String sql_get_ids = "SELECT _id FROM ";
            if (mqInstance.dbPool.settings.isNewSchema()) {
                // new schema
                String archiveTableString = "message_view";
                ChatStore chatStoreInstance = mqInstance.chatStore;

                Map<JabberId, Long> chatRowIds = new HashMap();

                // Only JIDs with a known chat row id (not -1) are kept, and the placeholder count
                // comes from this map, so it matches the number of values added below.
                for (JabberId jid : ids) {
                    long chatRowId = chatStoreInstance.getChatRowId(jid);
                    if (chatRowId != -1) {
                        chatRowIds.put(jid, Long.valueOf(chatRowId));
                    }
                }

                StringBuilder archiveQueryBuilder = new StringBuilder();
                archiveQueryBuilder.append(sql_get_ids);
                archiveQueryBuilder.append(archiveTableString);
                archiveQueryBuilder.append(" WHERE from_me=? AND key_id=? AND chat_row_id IN ");
                archiveQueryBuilder.append(Placeholders.makePlaceholders(chatRowIds.size()));
                archiveTableString = archiveQueryBuilder.toString();
                for (Long rowId : chatRowIds.values()) {
                    rawQueryParams.add(rowId.toString());
                }

                sql_get_ids = archiveTableString;
            } else {
                // legacy schema
                String legacyTableString = "messages";
                // The legacy table filters on JID strings directly, with one placeholder per id.
                sql_get_ids += legacyTableString + " WHERE key_from_me=? AND key_id=? AND key_remote_jid IN " + Placeholders.makePlaceholders(ids.size());
                JidUtils.addJidStrings(ids, rawQueryParams);
            }
            Cursor cursor = readSession.sqliteWrapper.db.rawQuery(sql_get_ids, rawQueryParams.toArray(new String[0]));
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        messageRowIds.add(Long.valueOf(cursor.getLong(0)));
                    }
                }
            } catch (Throwable error) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable ignored) {
                        // close failure is ignored; the original error is rethrown
                    }
                }
                throw error;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Throwable error) {
            try {
                readSession.close();
            } catch (Throwable ignored) {
                // close failure is ignored; the original error is rethrown
            }
            throw error;
        }
        // The read session is released before the update so that only the caller's session stays
        // open during the write.
        readSession.close();
        // Each row's expiry becomes the smaller of timestamp plus its own duration in milliseconds
        // and its current expiry. Example: timestamp 50000 and duration 10 give 60000, so a stored
        // 55000 is kept.
        String sql_update = TextBuilderUtils.createBuilder("UPDATE message_ephemeral SET start_timestamp=?, expire_timestamp=MIN(?+1000*(SELECT duration FROM message_ephemeral t2 WHERE message_ephemeral.message_row_id=t2.message_row_id),message_ephemeral.expire_timestamp) WHERE message_row_id IN ").append(Placeholders.makePlaceholders(messageRowIds.size())).toString();

        ArrayList<Long> sqlArgs = new ArrayList<>();
        // Binds timestamp twice, once for start_timestamp and once as the base of the expiry,
        // followed by the row ids in placeholder order.
        sqlArgs.add(timestamp);
        sqlArgs.add(timestamp);
        sqlArgs.addAll(messageRowIds);
        session.sqliteWrapper.db.execSQL(sql_update, sqlArgs.toArray(new Long[0]));

    }
}
