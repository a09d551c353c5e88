/*
 * List adapter for the user's own statuses. getView reuses or creates a row holder, draws a
 * thumbnail for the status type, and shows either a time or a sending or failed label. It reflects
 * the activity's selection state and shows either view counts and a menu or upload progress and a
 * retry button. It reads shared state from the activity through the holder: selected keys, keys
 * waiting for a check animation, and cached view counts. Rows tag their buttons with the status so
 * the activity's shared click listeners know which item was pressed.
 */
package app.payments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarevik.ContactStatusThumbnail;
import com.brarevik.R;
import com.brarevik.status.playback.MyStatusesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyStatusesAdapter extends BaseAdapter {
    public final MyStatusesActivity activity;
    /**
     * Raw list of Protocol objects; getView casts each element, so nothing else may be stored
     * here.
     */
    public List items = new ArrayList();

    public MyStatusesAdapter(MyStatusesActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when items are added or removed.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View row;
        StatusRowHolder holder;
        // Recycled rows keep their holder in the view tag, so the findViewById lookups run only
        // once per row.
        if (view == null) {
            row = activity.getLayoutInflater().inflate(R.layout.my_statuses_row, parent, false);
            holder = new StatusRowHolder(activity, row);
            row.setTag(holder);
        } else {
            row = view;
            holder = (StatusRowHolder) view.getTag();
        }
        Protocol protocol = (Protocol) items.get(position);
        if (protocol instanceof FileProtocol) {
            FileData fileData = ((FileProtocol) protocol).fileData;
            Preconditions.checkNotNull(fileData);
            File file = fileData.file;
            // A file status whose file is missing or deleted gets a placeholder instead of a
            // decoded thumbnail.
            if (file == null || !file.exists()) {
                holder.activity.thumbnailLoader.loadPlaceholder(protocol, holder.thumbnail, holder.activity.placeholder);
            } else {
                holder.activity.thumbnailLoader.loadThumbnail(protocol, holder.thumbnail, holder.activity.placeholder, false);
            }
        } else if (protocol.type == 0) {
            String text = protocol.getText();
            // Only the first 700 characters are rendered, which bounds the drawing work for long
            // statuses.
            if (text != null && text.length() > 700) {
                text = text.substring(0, 700);
            }
            TextDrawable statusTextDrawable = new TextDrawable(holder.activity, holder.activity.textStyleHolder, holder.activity.colorHolder, holder.activity.fontHolder, text, ((TextStatusProtocol) protocol).backgroundColor);
            ContactStatusThumbnail thumbnail = holder.thumbnail;
            // Setting the radius to half the thumbnail size makes the text preview round, for
            // example a radius of 24 for a size of 48.
            statusTextDrawable.radius = thumbnail.size / 2.0f;
            thumbnail.setImageDrawable(statusTextDrawable);
        } else {
            holder.thumbnail.setImageResource(StatusIconResolver.resolve(protocol));
        }
        // Status codes ranked at 4 or above show a time; received time is preferred, and the
        // timestamp is used when received time is zero or negative.
        if (StatusCodes.compare(protocol.statusCode, 4) >= 0) {
            long time = protocol.receivedTime;
            if (time <= 0) {
                time = protocol.timestamp;
            }
            holder.dateTimeText.setText(ActivityHelper.formatLabel(holder.activity.stringResolver, holder.activity.timeFormatter.format(time)));
        } else {
            FileData fileData = protocol instanceof FileProtocol ? ((FileProtocol) protocol).fileData : null;
            // Below that rank, no file data, a finished upload or an upload in progress all read
            // as sending; only a file that is neither sent nor in progress reads as failed.
            if (fileData == null || fileData.sent || fileData.inProgress) {
                holder.dateTimeText.setText(holder.activity.stringResolver.getString(R.string.sending_status_progress));
            } else {
                holder.dateTimeText.setText(holder.activity.stringResolver.getString(R.string.sending_status_failed));
            }
        }
        boolean selected = holder.activity.selectedKeys.containsKey(protocol.messageKey);
        holder.rowView.setBackgroundResource(selected ? R.color.home_row_selection : 0);
        // remove() returns true only once per key, so the check animates on the next draw and is
        // set without animation on later binds.
        if (holder.activity.animateKeys.remove(protocol.messageKey)) {
            holder.selectionCheck.getViewTreeObserver().addOnPreDrawListener(new SelectionPreDrawListener(holder, selected));
        } else {
            holder.selectionCheck.setChecked(selected, false);
        }
        FileData fileData = protocol instanceof FileProtocol ? ((FileProtocol) protocol).fileData : null;
        // A file not yet sent, unless it is a reply that StatusTypes reports as sendable, hides
        // the menu and view count and shows either the spinner or the retry button.
        if (fileData != null && !fileData.sent && (!(protocol instanceof ReplyProtocol) || !StatusTypes.isSendable((ReplyProtocol) protocol))) {
            holder.overflowIcon.setVisibility(View.GONE);
            holder.viewsCountText.setVisibility(View.GONE);
            if (fileData.inProgress) {
                ColorResolver.resolveColor(holder.rowView.getContext(), R.color.list_item_sub_title);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.retryButton.setVisibility(View.GONE);
            } else {
                ColorResolver.resolveColor(holder.rowView.getContext(), R.color.status_error);
                holder.progressBar.setVisibility(View.GONE);
                holder.retryButton.setVisibility(View.VISIBLE);
            }
        } else {
            // The overflow menu is hidden while any row is selected.
            if (holder.activity.selectedKeys.isEmpty()) {
                holder.overflowIcon.setVisibility(View.VISIBLE);
                holder.overflowIcon.setContentDescription(holder.activity.stringResolver.getString(R.string.my_status_more_options_content_description));
            } else {
                holder.overflowIcon.setVisibility(View.GONE);
            }
            Integer viewCount = (Integer) holder.activity.viewCounts.get(protocol.messageKey);
            // With no cached count the label stays hidden and a count is requested, so the row is
            // expected to be rebound once the count arrives.
            if (viewCount == null) {
                holder.viewsCountText.setVisibility(View.GONE);
                MyStatusesActivity.requestViewCount(holder.activity, protocol, false);
            } else {
                holder.viewsCountText.setVisibility(View.VISIBLE);
                holder.viewsCountText.setContentDescription(holder.activity.stringResolver.getQuantityString(R.plurals.viewed_by, viewCount, viewCount));
                holder.viewsCountText.setText(holder.activity.stringResolver.getQuantityString(R.plurals.number_of_views, viewCount, viewCount));
            }
            ColorResolver.resolveColor(holder.rowView.getContext(), R.color.list_item_sub_title);
            holder.progressBar.setVisibility(View.GONE);
            holder.retryButton.setVisibility(View.GONE);
        }
        // The shared listeners read the status from these tags, so they must be set on every bind
        // or recycled rows would act on an old item.
        holder.overflowIcon.setTag(protocol);
        holder.viewsCountText.setTag(protocol);
        holder.retryButton.setTag(protocol);
        return row;
    }
}
