/*
 * View holder for one my-statuses row. It finds each child view once and wires the overflow and
 * retry buttons to the activity's shared listeners. getView then fills it on each bind.
 */
package app.payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarevik.ContactStatusThumbnail;
import com.brarevik.R;
import com.brarevik.SelectionCheckView;
import com.brarevik.status.playback.MyStatusesActivity;
import com.brarevik.yo.yo;

public class StatusRowHolder {
    public final MyStatusesActivity activity;
    public final View contactSelector;
    public final TextView dateTimeText;
    public final ImageView overflowIcon;
    public final ProgressBar progressBar;
    public final View retryButton;
    public final View rowView;
    public final SelectionCheckView selectionCheck;
    public final ContactStatusThumbnail thumbnail;
    public final TextView viewsCountText;

    public StatusRowHolder(MyStatusesActivity activity, View view) {
        this.activity = activity;
        this.rowView = view;
        this.thumbnail = (ContactStatusThumbnail) view.findViewById(R.id.contact_photo);
        // Thumbnail and selector are made non-clickable so taps on them are handled by the row
        // itself.
        this.thumbnail.setClickable(false);
        this.contactSelector = view.findViewById(R.id.contact_selector);
        this.contactSelector.setClickable(false);
        this.dateTimeText = (TextView) view.findViewById(R.id.date_time);
        yo.ChangeSize(this.dateTimeText, 2);
        this.overflowIcon = (ImageView) view.findViewById(R.id.overflow_icon);
        // One listener is shared by every row; it tells rows apart by the status that getView
        // stores in each button's tag.
        this.overflowIcon.setOnClickListener(activity.overflowClickListener);
        this.viewsCountText = (TextView) view.findViewById(R.id.views_count);
        this.retryButton = view.findViewById(R.id.retry_button);
        this.retryButton.setOnClickListener(activity.retryClickListener);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
        // The progress bar is tinted with the resolved primary-light colour once, when the holder
        // is built.
        IntentUtils.setTint(this.progressBar, ColorResolver.resolveColor(view.getContext(), R.color.primary_light));
        this.selectionCheck = (SelectionCheckView) view.findViewById(R.id.selection_check);
        ThemeUtils.applyTypeface(this.viewsCountText);
    }
}
