package com.brarevik.yo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ActionMode;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brarevik.Conversation;
import com.brarevik.GroupChatInfo;
import com.brarevik.HomeActivity;
import com.brarevik.R;
import com.brarevik.StarredMessagesActivity;
import com.brarevik.server.MessagesServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.payments.AsyncTaskRunner;
import app.payments.ChatMessage;
import app.payments.ChatMessageCounts;
import app.payments.ChatStore;
import app.payments.DatabasePool;
import app.payments.JabberId;
import app.payments.MessageKey;
import app.payments.StarredManager;

@RunWith(RobolectricTestRunner.class)
public class ChatsListTest {
    private final String g = "7001-1@g.us", ann = "7002@s.brarevik.net";

    @Before
    public void newStore() {
        DatabasePool.instance = null;
        ChatStore.instance = null;
        StarredManager.instance = null;
        ChatMessageCounts.instance = null;
    }

    @Test
    public void receivedAndSentMessagesMakeTheChatRowAndAreStoredStarredAndCounted() throws Exception {
        ChatMessage in = new ChatMessage(new MessageKey(JabberId.fromString(g), false, "in1"), 0);
        in.text = "hi";
        in.senderJid = JabberId.fromString(ann);
        MessagesServer.getInstance().deliver(g, in);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(1, home.viewPager.getCurrentItem());
        ListView chats = ModCoreTest.chats(home, "chats");
        assertEquals(1, shp.getIntPriv("unread_" + g));
        shadowOf(chats).performItemClick(0);
        Conversation chat = Robolectric.buildActivity(Conversation.class, shadowOf(home).getNextStartedActivity()).setup().get();
        chat.entry.setText("hello");
        chat.sendButton.performClick();
        ListView messages = chat.findViewById(R.id.messages);
        messages.getOnItemLongClickListener().onItemLongClick(messages, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        StarredMessagesActivity starred = Robolectric.buildActivity(StarredMessagesActivity.class).setup().get();
        assertEquals(1, starred.listView.getAdapter().getCount());
        GroupChatInfo info = Robolectric.buildActivity(GroupChatInfo.class, new Intent().putExtra("gid", g)).setup().get();
        assertEquals(Integer.valueOf(1), info.Counter.get(ann));
        assertEquals(Integer.valueOf(1), info.Counter.get(null));
        AsyncTaskRunner.executor.submit(() -> { }).get();
        assertEquals(1, home.getSharedPreferences("message_counts", 0).getInt("received/" + g, 0));
        assertEquals(1, home.getSharedPreferences("message_counts", 0).getInt("sent/" + g, 0));

        shadowOf(chat).clickMenuItem(R.id.menuitem_clear_chat);
        assertEquals(0, chat.adapter.getCount());
        chats.setItemChecked(0, true);
        java.lang.reflect.Field mode = AbsListView.class.getDeclaredField("mChoiceActionMode");
        mode.setAccessible(true);
        ((ActionMode) mode.get(chats)).getMenu().performIdentifierAction(R.id.menuitem_delete_chat, 0);
        assertEquals(0, chats.getCount());
    }
}
