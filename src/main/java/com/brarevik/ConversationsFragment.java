package com.brarevik;

import android.database.Cursor;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.brarevik.yo.shp;
import com.brarevik.yo.yo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import app.payments.ChatMessage;
import app.payments.ChatStore;
import app.payments.ContactInfo;
import app.payments.ContactManager;
import app.payments.ContactsManager;
import app.payments.DatabasePool;
import app.payments.HiddenChatEntry;
import app.payments.JabberId;
import app.payments.SystemMessageFormatter;

public class ConversationsFragment extends ListFragment implements AbsListView.MultiChoiceModeListener {

    public LinkedHashSet<JabberId> selectedJids = new LinkedHashSet<>();
    private final ArrayList<JabberId> jids = new ArrayList<>();

    public static ConversationsFragment newInstance(boolean hidden) {
        ConversationsFragment f = new ConversationsFragment();
        Bundle args = new Bundle();
        args.putBoolean("hidden", hidden);
        f.setArguments(args);
        return f;
    }

    private boolean isHiddenList() {
        return getArguments() != null && getArguments().getBoolean("hidden");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isHiddenList()) {
            yo.setConversationsFragment(this);
        }
        ListView list = getListView();
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        list.setMultiChoiceModeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    void load() {
        jids.clear();
        if (isHiddenList()) {
            for (Object entry : yo.H4N()) {
                jids.add(((HiddenChatEntry) entry).jid);
            }
        } else {
            yo.resetUnreadCh();
            int total = 0;
            try (Cursor c = DatabasePool.getInstance().getReadableDatabase().rawQuery("SELECT jid FROM chat ORDER BY _id DESC", null)) {
                while (c.moveToNext()) {
                    JabberId jid = JabberId.fromString(c.getString(0));
                    if (jid != null && !yo.H3T(jid)) {
                        if ("groups".equals(getTag()) ? yo.H3G(jid) : yo.H3P(jid)) {
                            jids.add(jid);
                        }
                        int unread = shp.getIntPriv("unread_" + jid.getRawString());
                        yo.unreadCh(jid, unread);
                        total += unread;
                    }
                }
            }
            yo.setBotUnreadCh(total);
            // both chats pages count every chat, so either sets tabs 1 and 2 (numbers over setBotUnreadCh's dots)
            yo.setTabUnread(null, 1, total);
            yo.setTabUnread(null, 2, total);
        }
        ArrayList<String> names = new ArrayList<>();
        for (JabberId jid : jids) {
            ContactInfo contact = ContactsManager.getInstance().getContactInfo(jid);
            names.add((contact.isNameUnknown() ? jid.getRawString() : contact.displayName) + lastMessagePreview(jid));
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_activated_1, names));
    }

    static String lastMessagePreview(JabberId jid) {
        List<ChatMessage> messages = ChatStore.getInstance().getMessages(jid);
        if (messages.isEmpty()) {
            return "";
        }
        ChatMessage last = messages.get(messages.size() - 1);
        return "\n" + (last.messageType == 0 ? last.getText()
                : SystemMessageFormatter.getInstance().getSystemMessageText(last, false));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(Conversation.createIntent(requireContext(), jids.get(position)));
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        yo.addHiOpt(menu, this);
        menu.add(0, R.id.menuitem_delete_chat, 0, R.string.delete_chat);
        return true;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        if (checked) {
            selectedJids.add(jids.get(position));
        } else {
            selectedJids.remove(jids.get(position));
        }
        yo.hHideOpt(!selectedJids.isEmpty());
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.menuitem_delete_chat) {
            ArrayAdapter<String> adapter = (ArrayAdapter<String>) getListAdapter();
            for (JabberId jid : selectedJids) {
                ContactManager.getInstance().deleteChat(jid);
                adapter.remove(adapter.getItem(jids.indexOf(jid)));
                jids.remove(jid);
            }
        }
        mode.finish();
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        selectedJids = new LinkedHashSet<>();
    }

    public void onGridView(boolean grid) {
        id.nusantara.utils.Prefs.putBoolean("key_grid_mode", grid);
    }
}
