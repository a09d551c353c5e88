package app.payments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarevik.ContactStatusThumbnail;
import com.brarevik.R;
import com.brarevik.ThumbnailButton;
import com.brarevik.status.playback.MyStatusesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the user's own statuses. Each row keeps its StatusRowHolder in the view tag.
 */
public class MyStatusesAdapter extends BaseAdapter {
    public final MyStatusesActivity activity;
    public List items = new ArrayList();

    public MyStatusesAdapter(MyStatusesActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return (Protocol) this.items.get(position);
    }

    /**
     * Ids are positions, so an item's id changes when the list shifts.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View inflate;
        StatusRowHolder holder;
        MyStatusesAdapter adapter = this;
        // A recycled row already carries its holder. Only new rows inflate a layout and bind a
        // holder.
        if (view == null) {
            inflate = adapter.activity.getLayoutInflater().inflate(R.layout.my_statuses_row, parent, false);
            holder = new StatusRowHolder(adapter.activity, inflate);
            inflate.setTag(holder);
        } else {
            inflate = view;
            holder = (StatusRowHolder) view.getTag();
        }
        Protocol protocol = (Protocol) adapter.items.get(position);
        if (protocol instanceof FileProtocol) {
            FileData fileData = ((FileProtocol) protocol).fileData;
            Preconditions.checkNotNull(fileData);
            File file = fileData.file;
            // A missing or deleted file gets the placeholder and no thumbnail load.
            if (file == null || !file.exists()) {
                holder.activity.thumbnailLoader.loadPlaceholder(protocol, holder.thumbnail, holder.activity.placeholder);
            } else {
                holder.activity.thumbnailLoader.loadThumbnail(protocol, holder.thumbnail, holder.activity.placeholder, false);
            }
        } else if (protocol.type == 0) {
            String text = protocol.getText();
            // The text is cut to 700 characters before drawing; null text is passed on unchanged.
            if (text != null && text.length() > 700) {
                text = text.substring(0, 700);
            }
            TextDrawable statusTextDrawable = new TextDrawable(holder.activity, holder.activity.textStyleHolder, holder.activity.colorHolder, holder.activity.fontHolder, text, ((TextStatusProtocol) protocol).backgroundColor);
            ContactStatusThumbnail thumbnail = holder.thumbnail;
            // A radius of half the thumbnail size makes the drawable a full circle.
            statusTextDrawable.radius = ((float) ((ThumbnailButton) thumbnail).size) / 2.0f;
            thumbnail.setImageDrawable(statusTextDrawable);
        } else {
            holder.thumbnail.setImageResource(StatusIconResolver.resolve(protocol));
        }
        // Codes at or above 4 show a time. The received time is used when positive, otherwise the
        // timestamp.
        if (StatusCodes.compare(protocol.statusCode, 4) >= 0) {
            long j = protocol.receivedTime;
            if (j <= 0) {
                j = protocol.timestamp;
            }
            holder.dateTimeText.setText(ActivityHelper.formatLabel(holder.activity.stringResolver, holder.activity.timeFormatter.format(j)));
        } else {
            FileData fileData2 = protocol instanceof FileProtocol ? ((FileProtocol) protocol).fileData : null;
            // Below that code, rows with no file data, or sent or still sending, show progress.
            // Unsent rows that are idle show the failed label.
            if (fileData2 == null || fileData2.sent || fileData2.inProgress) {
                holder.dateTimeText.setText(holder.activity.stringResolver.getString(R.string.sending_status_progress));
            } else {
                holder.dateTimeText.setText(holder.activity.stringResolver.getString(R.string.sending_status_failed));
            }
        }
        boolean containsKey = holder.activity.selectedKeys.containsKey(protocol.messageKey);
        holder.rowView.setBackgroundResource(containsKey ? R.color.home_row_selection : 0);
        // Removing the key means the check animates only once. The pre-draw listener runs the
        // animation after layout.
        if (holder.activity.animateKeys.remove(protocol.messageKey)) {
            holder.selectionCheck.getViewTreeObserver().addOnPreDrawListener(new SelectionPreDrawListener(holder, containsKey));
        } else {
            holder.selectionCheck.setChecked(containsKey, false);
        }
        FileData fileData3 = protocol instanceof FileProtocol ? ((FileProtocol) protocol).fileData : null;
        // Unsent file statuses hide overflow and the view count, except sendable replies. They
        // show a progress bar while sending, otherwise a retry button.
        if (fileData3 != null && !fileData3.sent && (!(protocol instanceof ReplyProtocol) || !StatusTypes.isSendable((ReplyProtocol) protocol))) {
            holder.overflowIcon.setVisibility(8);
            holder.viewsCountText.setVisibility(8);
            if (fileData3.inProgress) {
                ColorResolver.resolveColor(holder.rowView.getContext(), R.color.list_item_sub_title);
                holder.progressBar.setVisibility(0);
                holder.retryButton.setVisibility(8);
            } else {
                ColorResolver.resolveColor(holder.rowView.getContext(), R.color.status_error);
                holder.progressBar.setVisibility(8);
                holder.retryButton.setVisibility(0);
            }
        } else {
            // The overflow menu is hidden while any row is selected.
            if (holder.activity.selectedKeys.isEmpty()) {
                holder.overflowIcon.setVisibility(0);
                holder.overflowIcon.setContentDescription(holder.activity.stringResolver.getString(R.string.my_status_more_options_content_description));
            } else {
                holder.overflowIcon.setVisibility(8);
            }
            Integer num = (Integer) holder.activity.viewCounts.get(protocol.messageKey);
            // An unknown view count hides the count text and asks the activity to fetch the count.
            if (num == null) {
                holder.viewsCountText.setVisibility(8);
                MyStatusesActivity.requestViewCount(holder.activity, protocol, false);
            } else {
                holder.viewsCountText.setVisibility(0);
                holder.viewsCountText.setContentDescription(holder.activity.stringResolver.getQuantityString(R.plurals.viewed_by, (long) num.intValue(), num));
                holder.viewsCountText.setText(holder.activity.stringResolver.getQuantityString(R.plurals.number_of_views, (long) num.intValue(), num));
            }
            ColorResolver.resolveColor(holder.rowView.getContext(), R.color.list_item_sub_title);
            holder.progressBar.setVisibility(8);
            holder.retryButton.setVisibility(8);
        }
        // Tags let the shared click listeners find this row's protocol.
        holder.overflowIcon.setTag(protocol);
        holder.viewsCountText.setTag(protocol);
        holder.retryButton.setTag(protocol);
        return inflate;
    }
}
