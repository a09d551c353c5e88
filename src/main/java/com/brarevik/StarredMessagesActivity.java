package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.payments.ChatMessage;
import app.payments.DismissDialogClickListener;
import app.payments.HostActivity;
import app.payments.ListHost;
import app.payments.Protocol;
import app.payments.ProtocolRowView;
import app.payments.StarredManager;
import app.payments.StarredMessageRefresher;
import app.payments.UnstarAllConfirmListener;

/**
 * The starred messages of all chats. A tap stars or unstars a message; the menu unstars all.
 */
public class StarredMessagesActivity extends HostActivity implements ListHost {
    public static final int MENU_UNSTAR_ALL = 1;
    public final StarredManager starredManager = StarredManager.getInstance();
    public final List<ChatMessage> messages = new ArrayList<>();
    public ListView listView;
    private final StarredManager.Observer messageObserver =
            protocol -> listView.post(new StarredMessageRefresher(this, protocol));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.starred_messages);
        listView = new ListView(this);
        listView.setEmptyView(null);
        setContentView(listView);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public ChatMessage getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return getItem(position).rowId;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ProtocolRowView row = convertView instanceof ProtocolRowView
                        ? (ProtocolRowView) convertView : new ProtocolRowView(parent.getContext());
                row.bind(getItem(position), false);
                return row;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ChatMessage message = messages.get(position);
            starredManager.setStarred(message, !message.starred);
        });
        starredManager.observers.add(messageObserver);
        reload();
    }

    @Override
    protected void onDestroy() {
        starredManager.observers.remove(messageObserver);
        super.onDestroy();
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    public void reload() {
        messages.clear();
        messages.addAll(starredManager.getStarredMessages());
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    public void showProgress(int messageId) {
        toastManager.showProgressSpinner(null, 0, messageId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_UNSTAR_ALL, 0, R.string.unstar_all);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_UNSTAR_ALL) {
            new UnstarAllDialogFragment().show(getSupportFragmentManager(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Asks before unstarring every message. */
    public static class UnstarAllDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.unstar_all_ask)
                    .setPositiveButton(R.string.unstar_all, new UnstarAllConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, DismissDialogClickListener.INSTANCE)
                    .create();
        }
    }
}
