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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.payments.ChatMessage;
import app.payments.DebouncedLookupWatcher;
import app.payments.DismissDialogClickListener;
import app.payments.HostActivity;
import app.payments.ListHost;
import app.payments.ProtocolRowView;
import app.payments.SearchController;
import app.payments.StarredManager;
import app.payments.StarredMessageRefresher;
import app.payments.UnstarAllConfirmListener;

public class StarredMessagesActivity extends HostActivity implements ListHost {
    public static final int MENU_UNSTAR_ALL = 1;
    public final StarredManager starredManager = StarredManager.getInstance();
    public final List<ChatMessage> messages = new ArrayList<>();
    public ListView listView;
    public EditText searchEntry;
    public Button clearButton;
    private String searchQuery = "";
    private final StarredManager.Observer messageObserver =
            protocol -> listView.post(new StarredMessageRefresher(this, protocol));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.starred_messages);
        listView = new ListView(this);
        listView.setEmptyView(null);
        searchEntry = new EditText(this);
        searchEntry.setHint(R.string.search_chat_hint);
        clearButton = new Button(this);
        clearButton.setText(R.string.search_clear);
        clearButton.setVisibility(View.INVISIBLE);
        clearButton.setOnClickListener(v -> searchEntry.setText(""));
        LinearLayout searchBar = new LinearLayout(this);
        searchBar.addView(searchEntry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        searchBar.addView(clearButton);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(searchBar);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        searchEntry.addTextChangedListener(new DebouncedLookupWatcher(new SearchController(query -> {
            searchQuery = query.trim().toLowerCase();
            reload();
        }), clearButton));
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
        for (ChatMessage message : starredManager.getStarredMessages()) {
            if (searchQuery.isEmpty() || message.getText() != null && message.getText().toLowerCase().contains(searchQuery)) {
                messages.add(message);
            }
        }
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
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
