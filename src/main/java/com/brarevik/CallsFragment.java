/*
 * Shows the call log as call groups from CallsMessageStore and reloads whenever the store notifies
 * its observers while the view exists. Each reload copies the store's groups, keeps only those
 * that hideHiddenChats leaves, and refreshes the adapter and the empty view. A tap offers a voice
 * or video call unless a selection is in progress; in that case taps and long presses toggle
 * membership in selectedGroups. The options menu opens a clear-log confirmation and a data usage
 * choice dialog. Both target this fragment, and their results arrive through onCleared and
 * onSingleSelection.
 */
package com.brarevik;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.payments.BaseFragment;
import app.payments.CallClickListener;
import app.payments.CallGroup;
import app.payments.CallLauncher;
import app.payments.CallLogListener;
import app.payments.CallLongClickListener;
import app.payments.CallManager;
import app.payments.CallRowHolder;
import app.payments.CallsMessageStore;
import app.payments.ChoiceDialog;
import app.payments.ClearCallLogClickListener;
import app.payments.ContactRowHolder;
import app.payments.DismissDialogClickListener;
import app.payments.HandlerHolder;
import app.payments.MissedCallNotifier;
import app.payments.NewCallClickListener;
import app.payments.NewCallLauncher;
import app.payments.VideoCallClickListener;
import app.payments.VoiceCallClickListener;
import app.payments.VoipPreferences;

public class CallsFragment extends BaseFragment implements CallLogListener, SingleSelectionDialogFragment.Listener {
    public static final int MENU_CLEAR_CALL_LOG = 1;
    /**
     * MENU_DATA_USAGE is also the request code given to the data usage dialog.
     */
    public static final int MENU_DATA_USAGE = 3;
    public boolean longClickEnabled = true;
    public final CallLauncher callLauncher = new CallLauncher(CallManager.getInstance());
    public final NewCallLauncher newCallLauncher = new NewCallLauncher();
    public final CallsMessageStore callsMessageStore = CallsMessageStore.getInstance();
    /**
     * Insertion-ordered set of selected groups. While it is non-empty, taps toggle selection
     * instead of calling.
     */
    public final Set<CallGroup> selectedGroups = new LinkedHashSet<>();
    public final List<CallGroup> callGroups = new ArrayList<>();
    public ListView listView;
    public TextView emptyView;
    public final CallsAdapter adapter = new CallsAdapter();
    /**
     * One Runnable is kept so that remove in onDestroyView gets the same object add received in
     * onCreateView. A fresh method reference there need not be equal to it.
     */
    private final Runnable reloader = this::reload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calls, container, false);
        listView = view.findViewById(R.id.calls_list);
        emptyView = view.findViewById(R.id.calls_empty);
        listView.setAdapter(adapter);
        view.findViewById(R.id.new_call).setOnClickListener(new NewCallClickListener(this));
        // reload needs emptyView and the adapter, so it runs only after both are set.
        reload();
        callsMessageStore.observers.add(reloader);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callsMessageStore.observers.remove(reloader);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(0, MENU_CLEAR_CALL_LOG, 0, R.string.clear_call_log);
        menu.add(0, MENU_DATA_USAGE, 0, R.string.call_data_usage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CLEAR_CALL_LOG) {
            ClearCallLogDialogFragment dialog = new ClearCallLogDialogFragment();
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), null);
            return true;
        }
        if (item.getItemId() == MENU_DATA_USAGE) {
            // The current network restriction is passed as the preselected entry. The chosen index
            // comes back through onSingleSelection because this fragment is the target.
            SingleSelectionDialogFragment dialog = SingleSelectionDialogFragment.newInstance(MENU_DATA_USAGE,
                    R.string.call_data_usage, getResources().getStringArray(R.array.call_data_usage_items),
                    VoipPreferences.getInstance().getNetworkRestrictions(), false);
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds callGroups from the store each time instead of patching it. The empty view follows
     * the store's getCallCount, not the size of callGroups after filtering.
     */
    public void reload() {
        callGroups.clear();
        callGroups.addAll(callsMessageStore.getCallGroups());
        hideHiddenChats();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(callsMessageStore.getCallCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * While any group is selected, a tap behaves like a long press. Otherwise a choice dialog
     * offers voice (second value 0) or video (second value 1), and the chosen pair's second value
     * sets the video flag passed to startCall.
     */
    public void onCallGroupClick(CallGroup group, View view, Object tag) {
        if (!selectedGroups.isEmpty()) {
            onCallGroupLongClick(group, view, tag);
            return;
        }
        new ChoiceDialog(getActivity(), new int[][]{{R.string.voice_call, 0}, {R.string.video_call, 1}},
                item -> callLauncher.startCall(group.contact, getHostActivity(), 16, false, item[1] == 1)).show();
    }

    /**
     * remove returns false when the group was not selected, so one call both selects and
     * deselects: the first press adds the group and the second removes it. The row is then
     * activated only if the group is now selected.
     */
    public void onCallGroupLongClick(CallGroup group, View view, Object tag) {
        if (!selectedGroups.remove(group)) {
            selectedGroups.add(group);
        }
        view.setActivated(selectedGroups.contains(group));
    }

    @Override
    public void onSingleSelection(int requestCode, int index) {
        // Stores the chosen index as the network restriction. requestCode is not read.
        VoipPreferences.getInstance().setNetworkRestrictions(index);
    }

    /**
     * Drops any selection before reloading from the store.
     */
    @Override
    public void onCleared() {
        selectedGroups.clear();
        reload();
    }

    /** Rows of the call log. */
    public class CallsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return callGroups.size();
        }

        @Override
        public CallGroup getItem(int position) {
            return callGroups.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The group's first row id serves as its item id, so each group needs at least one row
            // id.
            return getItem(position).rowIds.get(0);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CallGroup group = getItem(position);
            // A new row is inflated on every call and convertView is not used, so each row gets
            // fresh holders and listeners for this group.
            View row = getLayoutInflater().inflate(R.layout.call_row, parent, false);
            CallRowHolder holder = new CallRowHolder(CallsFragment.this);
            holder.rowItem = group;
            holder.rowView = row;
            holder.rowTag = group.rowIds.get(0);
            row.setTag(holder.rowTag);
            // The activated state follows selectedGroups, so selection stays visible across
            // reloads. The detail text shows outgoing or incoming by fromMe, the group's call
            // count (rowIds size), and its timestamp in short date and time.
            row.setActivated(selectedGroups.contains(group));
            ((TextView) row.findViewById(R.id.call_name)).setText(group.contact.displayName);
            ((TextView) row.findViewById(R.id.call_detail)).setText(getString(
                    group.fromMe ? R.string.call_outgoing : R.string.call_incoming, group.rowIds.size(),
                    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(group.timestamp)));
            row.setOnClickListener(new CallClickListener(holder));
            row.setOnLongClickListener(new CallLongClickListener(holder, group));
            ContactRowHolder contactHolder = new ContactRowHolder(CallsFragment.this);
            row.findViewById(R.id.voice_call).setOnClickListener(new VoiceCallClickListener(contactHolder, group.contact));
            row.findViewById(R.id.video_call).setOnClickListener(new VideoCallClickListener(contactHolder, group.contact));
            return row;
        }
    }

    /** Asks before clearing the whole call log. */
    public static class ClearCallLogDialogFragment extends BaseFragment {
        public FragmentManager fragmentManager;
        public CallLogListener callLogListener;
        public MissedCallNotifier missedCallNotifier;
        public final CallsMessageStore callsMessageStore = CallsMessageStore.getInstance();
        public final HandlerHolder mainThread = HandlerHolder.instance;

        /**
         * Collects what the confirm button needs when the dialog is built: the fragment manager,
         * the target as CallLogListener, and a missed call notifier. ClearCallLogClickListener
         * receives this fragment.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            fragmentManager = getFragmentManager();
            // The target set in onOptionsItemSelected is CallsFragment, which implements
            // CallLogListener; any other target would fail this cast.
            callLogListener = (CallLogListener) getTargetFragment();
            missedCallNotifier = new MissedCallNotifier(getActivity().getApplicationContext());
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.clear_call_log_ask)
                    .setPositiveButton(android.R.string.ok, new ClearCallLogClickListener(this))
                    .setNegativeButton(android.R.string.cancel, DismissDialogClickListener.INSTANCE)
                    .create();
        }
    }

    /**
     * Keys each group by the contact's raw jid string plus ":" plus its timestamp and hands the
     * map to yo.H5CallsN. callGroups then keeps only groups still among the map's values. Groups
     * with the same key overwrite each other: if A and then B both give "x:100", only B stays in
     * the map, and retainAll drops A unless A equals B.
     */
    private void hideHiddenChats() {
        java.util.LinkedHashMap<String, CallGroup> byKey = new java.util.LinkedHashMap<>();
        for (CallGroup group : callGroups) {
            byKey.put(group.contact.jid.getRawString() + ":" + group.timestamp, group);
        }
        com.brarevik.yo.yo.H5CallsN(byKey);
        callGroups.retainAll(byKey.values());
    }
}
