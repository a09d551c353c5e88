/*
 * Handles one incoming message. Types 60 and up open a full-screen notice instead. Every other
 * message is stored under its resolved chat id and counted, gets a delivery receipt unless
 * yo.yoHideReceipt says otherwise, and raises a per-chat unread counter before any notification
 * work. Then, unless yo.HNoNotif returns true, a notification is posted on the "messages" channel,
 * keyed by the chat id's hash, and a popup activity may also be started.
 */
package com.brarevik.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brarevik.Conversation;
import com.brarevik.server.ReceiptServer;
import com.brarevik.yo.shp;
import com.brarevik.yo.yo;

import app.payments.ChatMessage;
import app.payments.ChatMessageCounts;
import app.payments.ChatStore;
import app.payments.ContactInfo;
import app.payments.ContactsManager;
import app.payments.JabberId;

public class MessageNotifier {

    public static void onMessage(Context context, ChatMessage m) {
        // Types 60, 61 and 62 map, in that order, to the terms-update, system-status and
        // spam-warning screens. The message text is sent as both the "message" and the "url"
        // extra.
        if (m.messageType >= 60) {
            Class<?>[] notices = {com.brarevik.TosUpdateActivity.class, com.brarevik.SystemStatusActivity.class, com.brarevik.SpamWarningActivity.class};
            // FLAG_ACTIVITY_NEW_TASK is required because the context here need not be an activity.
            context.startActivity(new Intent(context, notices[m.messageType - 60]).putExtra("message", m.text).putExtra("url", m.text)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // Notice messages are not stored, counted or given a receipt.
            return;
        }
        String chat = yo.getJID_msg(m);
        // The resolved id is written back so that the stored message and every later step use the
        // same chat key.
        m.remoteJid = chat;
        ChatStore.getInstance().storeMessage(chat, m);
        // A message carrying a payment also hands its transaction to the app-wide payments
        // manager.
        if (m.paymentTransaction != null) {
            ((com.brarevik.App) context.getApplicationContext()).paymentsManager.add(m.paymentTransaction);
        }
        ChatMessageCounts.getInstance().recordMessageReceived(JabberId.fromString(chat));
        // Storage and counting happen whether or not the receipt is sent.
        if (!yo.yoHideReceipt(m)) {
            ReceiptServer.getInstance().receive("delivery", chat, new String[]{m.messageKey.id});
        }
        // Read-then-write increment of a private counter named "unread_" plus the chat id.
        shp.setIntPriv("unread_" + chat, shp.getIntPriv("unread_" + chat) + 1);
        ContactInfo contact = ContactsManager.getInstance().getContactInfo(JabberId.fromString(chat));
        // Returning here still leaves the message stored, counted and its unread count raised.
        // Only the notification and the popup are skipped.
        if (yo.HNoNotif(contact)) {
            return;
        }
        // Falls back to the phone number when the contact has no known name.
        String name = contact.isNameUnknown() ? contact.number : contact.displayName;
        // Type 0 is shown as its own text, and any other type below 60 uses the system-message
        // text.
        String text = m.messageType == 0 ? m.getText() : app.payments.SystemMessageFormatter.getInstance().getSystemMessageText(m, false);
        Intent open = yo.notifIn(Conversation.createIntent(context, contact.jid));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second channel.
        nm.createNotificationChannel(new NotificationChannel("messages", yo.getString("settings_notifications"),
                yo.Pop_Heds_O(NotificationManager.IMPORTANCE_HIGH)));
        // The request code and the notification id both use chat.hashCode(), and
        // FLAG_UPDATE_CURRENT refreshes the stored intent. A new message in the same chat
        // therefore replaces that chat's notification and its open intent instead of stacking
        // another.
        Notification.Builder builder = new Notification.Builder(context, "messages")
                .setSmallIcon(yo.getNIcon(android.R.drawable.stat_notify_chat))
                .setContentTitle(yo.HNotifTitle(contact, name))
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, chat.hashCode(), open,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);
        yo.Pop_Heds(builder);
        // When the private "Pop_Heds" flag is set, the popup is shown in addition to the system
        // notification, with the chat id and text it needs for a reply.
        if (shp.getBooleanPriv("Pop_Heds")) {
            context.startActivity(new Intent(context, PopupNotification.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("jid", chat).putExtra("text", text));
        }
        nm.notify(chat.hashCode(), builder.build());
    }
}
