/*
 * Shows the status list: the user's own status summary on top, then one row per other contact.
 * Each refreshLayout call pulls fresh StatusInfo entries from StatusesHelper and keeps the own
 * entry apart from the rest. It sorts the others by score (or a default comparator), drops rows
 * that the yo hide switches exclude, and recounts unseen entries for the tab badges. It then
 * rebuilds allItems, selectedItems and shown, in that order, for RowsAdapter to display.
 * refreshLayout runs on resume and, between onResume and onPause, whenever StatusesHelper fires
 * its listeners.
 */
package com.brarevik;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.brarevik.status.playback.StatusPlaybackActivity;
import com.brarevik.yo.yo;
import com.whatsapp.jid.UserJid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.payments.FragmentHost;
import app.payments.MyStatusesOpenListener;
import app.payments.MyStatusesState;
import app.payments.Navigator;
import app.payments.StatusInfo;
import app.payments.StatusInfoComparator;
import app.payments.StatusList;
import app.payments.StatusPrivacyOpenListener;
import app.payments.StatusSortComparator;
import app.payments.StatusStore;
import app.payments.StatusesAddListener;
import app.payments.StatusesEducationClickListener;
import app.payments.StatusesFragmentHolder;
import app.payments.StatusesFragmentRef;
import app.payments.StatusesHelper;
import app.payments.StatusesRow;
import app.payments.StatusesSelectionClickListener;
import app.payments.StatusJidUtils;
import app.payments.TextStyleHolder;
import app.payments.ThumbnailLoader;
import app.payments.ViewColorHolder;
import app.payments.ViewFontHolder;

public class StatusesFragment extends ListFragment implements FragmentHost {
    /**
     * Shared status state; onViewCreated creates its myState if absent, and its coordinator scores
     * decide the sort order in refreshLayout.
     */
    public final StatusStore myStatusesHolder = StatusStore.getInstance();
    public final Navigator navigator = new Navigator();
    public SharedPreferences prefs;
    public View educationView;
    public ActionMode actionMode;
    public boolean selectionMode;
    /**
     * Rows kept after the selection filter; refreshShown copies into shown only those rows of
     * allItems that are in here.
     */
    public final Collection<StatusesRow> selectedItems = new ArrayList<>();
    /**
     * Every visible non-own row from the last refresh; the own status row is never added here, so
     * it never appears in the list view.
     */
    public final Collection<StatusesRow> allItems = new ArrayList<>();
    public BaseAdapter adapter;
    public final ViewColorHolder mColorHolder = new ViewColorHolder();
    public final ViewFontHolder mFontHolder = new ViewFontHolder();
    public final TextStyleHolder mStyleHolder = new TextStyleHolder();
    public final StatusesHelper mStatusesHelper = StatusesHelper.getInstance();
    public final ThumbnailLoader thumbnailLoader = new ThumbnailLoader();
    public final int placeholder = R.drawable.status_placeholder;
    /**
     * Holds the own row first (if any), then the same rows as allItems; getDataStatus exposes its
     * items.
     */
    public StatusList statusList = new StatusList();
    /**
     * The rows the adapter, item click and long click index by position, so positions always refer
     * to this list.
     */
    private final List<StatusesRow> shown = new ArrayList<>();
    /**
     * Kept in a field so the same Runnable instance added in onResume can be removed in onPause; a
     * fresh method reference would not match on remove.
     */
    private final Runnable changeListener = this::refreshLayout;
    private TextView myStatusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yo.setStatusesFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.statuses, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (myStatusesHolder.myState == null) {
            myStatusesHolder.myState = new MyStatusesState();
        }
        view.findViewById(R.id.my_status).setOnClickListener(new MyStatusesOpenListener(new StatusesFragmentHolder(this)));
        myStatusText = view.findViewById(R.id.my_status_subtitle);
        view.findViewById(R.id.status_privacy).setOnClickListener(new StatusPrivacyOpenListener(this));
        view.findViewById(R.id.status_add).setOnClickListener(new StatusesAddListener(this));
        educationView = view.findViewById(R.id.statuses_education);
        // The education banner shows unless the "show_statuses_education" preference has been set
        // false; with no stored value it shows.
        educationView.setVisibility(prefs.getBoolean("show_statuses_education", true) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.statuses_education_close).setOnClickListener(new StatusesEducationClickListener(this));
        ImageView icon = view.findViewById(R.id.section_icon);
        icon.setOnClickListener(new StatusesSelectionClickListener(new StatusesFragmentRef(this), icon));
        // Sets the icon's rotation and description from the current selectionMode before the user
        // touches it.
        updateSelectionIcon(icon);
        adapter = new RowsAdapter();
        setListAdapter(adapter);
        // Long press opens the unmute dialog for a muted contact and the mute dialog otherwise,
        // both tagged "mute"; returning true stops a normal click from also firing.
        getListView().setOnItemLongClickListener((parent, v, position, id) -> {
            UserJid jid = shown.get(position).info.jid;
            (mStatusesHelper.isMuted(jid) ? StatusConfirmUnmuteDialogFragment.newInstance(jid)
                    : StatusConfirmMuteDialogFragment.newInstance(jid)).show(requireFragmentManager(), "mute");
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mStatusesHelper.listeners.add(changeListener);
        // Refresh before ranking, so the list reflects current data even before any helper change
        // event arrives.
        refreshLayout();
        myStatusesHolder.rank(myStatusesHolder.myState, System.currentTimeMillis());
    }

    @Override
    public void onPause() {
        super.onPause();
        mStatusesHelper.listeners.remove(changeListener);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(getContext(), StatusPlaybackActivity.class);
        // The playback screen receives the contact only as the jid's raw string under "jid".
        intent.putExtra("jid", shown.get(position).info.jid.getRawString());
        startActivity(intent);
    }

    @Override
    public android.content.Context getHostContext() {
        return getContext();
    }

    /**
     * Selection mode shows the icon at 0 degrees with the expand label; otherwise it is turned 180
     * degrees with the collapse label.
     */
    public void updateSelectionIcon(ImageView icon) {
        icon.setRotation(selectionMode ? 0f : 180f);
        icon.setContentDescription(getString(selectionMode ? R.string.statuses_expand : R.string.statuses_collapse));
    }

    /**
     * Emptying selectedItems also empties shown until the next refreshLayout refills it; callback
     * runs after that, and animate is not read.
     */
    public void clearSelection(boolean animate, Runnable callback) {
        selectedItems.clear();
        refreshShown();
        callback.run();
    }

    /**
     * The listener can fire after the view is destroyed, and every later step touches views, so
     * without a view the method does nothing.
     */
    public void refreshLayout() {
        if (getView() == null) {
            return;
        }
        mStatusesHelper.refresh();
        List<StatusInfo> infos = mStatusesHelper.getInfos();
        StatusInfo own = null;
        List<StatusInfo> others = new ArrayList<>();
        for (StatusInfo info : infos) {
            // If more than one entry is the user's own, the last one wins.
            if (StatusJidUtils.isSelf(info.jid)) {
                own = info;
            } else {
                others.add(info);
            }
        }
        // With no scores yet the default StatusInfoComparator order is used; once any score exists
        // StatusSortComparator orders by those scores.
        if (myStatusesHolder.coordinator.scores.isEmpty()) {
            others.sort(StatusInfoComparator.INSTANCE);
        } else {
            others.sort(new StatusSortComparator(myStatusesHolder.coordinator.scores));
        }
        StatusList list = new StatusList();
        if (own != null) {
            list.addItem(new StatusesRow(own));
        }
        allItems.clear();
        int unseen = 0;
        for (StatusInfo info : others) {
            // The count runs before the hide check, so hidden rows still add to the badge; only
            // muted entries and entries with viewCount 0 are left out.
            unseen += info.viewCount > 0 && !mStatusesHelper.isMuted(info.jid) ? 1 : 0;
            // Switch chosen by state: muted entries use HideMStatus, unmuted entries with
            // viewCount above 0 use HideRStatus, the rest use HideVStatus; e.g. an unmuted entry
            // with viewCount 2 is skipped only when HideRStatus returns true.
            if (mStatusesHelper.isMuted(info.jid) ? yo.HideMStatus() : info.viewCount > 0 ? yo.HideRStatus() : yo.HideVStatus()) {
                continue;
            }
            StatusesRow row = new StatusesRow(info);
            list.addItem(row);
            allItems.add(row);
        }
        // Old selections are remembered by raw jid because every refresh builds new row objects,
        // so the old rows would never match the new ones.
        List<String> kept = new ArrayList<>();
        for (StatusesRow row : selectedItems) {
            kept.add(row.info.jid.getRawString());
        }
        selectedItems.clear();
        for (StatusesRow row : allItems) {
            // Outside selection mode every row is selected; in selection mode a row stays selected
            // only if its jid was selected before.
            if (!selectionMode || kept.contains(row.info.jid.getRawString())) {
                selectedItems.add(row);
            }
        }
        statusList = list;
        yo.setTabUnreadCount(2, unseen);
        yo.setTabUnread(null, id.nusantara.value.TAB.STATUS.ordinal() - id.nusantara.value.Tabs.missingGroupTab(), unseen);
        // With no own status, or one whose count is 0, the subtitle shows the add hint; otherwise
        // it shows how long ago own.timestamp was.
        myStatusText.setText(own == null || own.count == 0 ? getString(R.string.status_add_hint)
                : DateUtils.getRelativeTimeSpanString(own.timestamp).toString());
        // shown must be rebuilt from the new allItems and selectedItems before the adapter is told
        // the data changed.
        refreshShown();
        adapter.notifyDataSetChanged();
        // Gives the fragment to the activity's stories view when that view is a FragmentStories.
        View stories = getActivity().findViewById(R.id.stories);
        if (stories instanceof id.nusantara.stories.FragmentStories) {
            ((id.nusantara.stories.FragmentStories) stories).setStatusesFragment(this);
        }
    }

    private void refreshShown() {
        shown.clear();
        for (StatusesRow row : allItems) {
            if (selectedItems.contains(row)) {
                shown.add(row);
            }
        }
    }

    public List getDataStatus() {
        return statusList.items;
    }

    private class RowsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever shown is rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row is reused; every field below is set again so nothing from its
            // previous contact remains.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.status_row, parent, false);
            }
            StatusInfo info = shown.get(position).info;
            ContactStatusThumbnail photo = view.findViewById(R.id.contact_photo);
            photo.setStoryProgress(info.count, info.index);
            // Resets the photo to the placeholder; ThumbnailLoader is not called here, so rows
            // show only the placeholder.
            photo.setImageResource(placeholder);
            app.payments.ContactInfo contact = app.payments.ContactsManager.getInstance().getContact(info.jid);
            ((TextView) view.findViewById(R.id.contact_name)).setText(contact.displayName != null ? contact.displayName : contact.number);
            String time = DateUtils.getRelativeTimeSpanString(info.timestamp).toString();
            ((TextView) view.findViewById(R.id.date_time)).setText(mStatusesHelper.isMuted(info.jid)
                    ? getString(R.string.status_muted, time) : time);
            return view;
        }
    }
}
