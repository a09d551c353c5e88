/*
 * View holder for one payment transaction row. The constructor looks up each child view once by id
 * so binding code can reuse them without repeated searches. It also keeps a PinURLLoader, the
 * given StockPicture in defaultAvatarLoader and the given PaymentAmountFormatter.
 */
package app.payments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.brarevik.R;
import com.brarevik.TextEmojiLabel;

public class TransactionRowHolder extends PaymentDetailsViewHolder {
    public final Context context;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView primaryView;
    public final TextView primaryDetailView;
    public final TextView secondaryView;
    public final TextView statusLabel;
    public final TextView detailView;
    public final TextView detailSubView;
    public final View rowContainer;
    public final View badgeView;
    public final ImageView avatarView;
    public final TextEmojiLabel linkView;
    public final View rowView;
    public final PinURLLoader photoLoader = new PinURLLoader();
    public final StockPicture defaultAvatarLoader;
    public final PaymentAmountFormatter buttonBinder;

    public TransactionRowHolder(PaymentAmountFormatter amountFormatter, StockPicture picture, View view) {
        super(view);
        context = view.getContext();
        // findViewById returns null for an id absent from the layout, so any of these fields may
        // be null if the row layout lacks that view.
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        primaryView = view.findViewById(R.id.primary_text);
        primaryDetailView = view.findViewById(R.id.primary_detail);
        secondaryView = view.findViewById(R.id.secondary_text);
        statusLabel = view.findViewById(R.id.status_label);
        detailView = view.findViewById(R.id.detail_text);
        detailSubView = view.findViewById(R.id.detail_subtext);
        rowContainer = view.findViewById(R.id.row_container);
        badgeView = view.findViewById(R.id.badge);
        avatarView = view.findViewById(R.id.avatar);
        linkView = view.findViewById(R.id.link_text);
        // rowView holds the view with id request_buttons, not the row itself.
        rowView = view.findViewById(R.id.request_buttons);
        defaultAvatarLoader = picture;
        // buttonBinder holds the PaymentAmountFormatter passed in.
        buttonBinder = amountFormatter;
    }
}
