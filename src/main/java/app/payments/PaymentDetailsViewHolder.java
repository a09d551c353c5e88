/*
 * Binds a payment row model into this holder, choosing the branch with instanceof checks on the
 * holder rather than on the model. Each branch casts the model to the type it expects, so a holder
 * paired with the wrong model throws a ClassCastException. The details branch inflates one child
 * view for each nested note or detail row. The transaction branch fills texts, avatar, status
 * colors, links and action buttons, and the icon and button branches attach click listeners.
 */
package app.payments;

import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarevik.R;
import com.brarevik.ReadMoreTextView;

import java.util.Iterator;

public abstract class PaymentDetailsViewHolder extends RowViewHolder {

    public PaymentDetailsViewHolder(View view) {
        super(view);
    }

    public void bind(PositionHolder rowModel, int position) {
        // ContactTransactionHolder gets nothing bound here, and the empty-row branch below does
        // nothing either.
        if (!(this instanceof ContactTransactionHolder)) {
            if (this instanceof TransactionDetailsHolder) {
                TransactionDetailsHolder detailsHolder = (TransactionDetailsHolder) this;
                // Children are cleared first, so binding this holder again rebuilds the list
                // instead of adding to the old one.
                detailsHolder.detailsLayout.removeAllViews();
                Iterator it = ((PaymentDetailsListRow) rowModel).items.iterator();
                while (it.hasNext()) {
                    PositionHolder item = (PositionHolder) it.next();
                    // Each nested row's position code picks its layout: 10 is a note and 11 is a
                    // title and description row. Any other code is skipped without adding a view.
                    int type = item.position;
                    if (type == 10) {
                        PaymentNoteRow paymentNoteRow = (PaymentNoteRow) item;
                        View noteView = LayoutInflater.from(detailsHolder.context).inflate(R.layout.payment_transaction_details_note_row, null);
                        ReadMoreTextView readMoreTextView = noteView.findViewById(R.id.payment_note_text);
                        // The note text is copied into a mutable builder, so formatting and link
                        // spans can be added in place before it is shown.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(paymentNoteRow.protocol.getText());
                        detailsHolder.formatter.format(detailsHolder.context, spannableStringBuilder, paymentNoteRow.protocol.formatting, true);
                        detailsHolder.applySpannable(spannableStringBuilder, readMoreTextView, true);
                        SpannableHelper spannableHelper = detailsHolder.spannableHelper;
                        Protocol protocol = paymentNoteRow.protocol;
                        // Link spans get a ReadMoreSpannableListener, which later applies the
                        // spannable to this same view again with the flag set to false.
                        spannableHelper.apply(spannableStringBuilder, readMoreTextView, protocol.links, new ReadMoreSpannableListener(detailsHolder, readMoreTextView));
                        detailsHolder.detailsLayout.addView(noteView);
                    } else if (type == 11) {
                        PaymentDetailRow paymentDetailRow = (PaymentDetailRow) item;
                        View.OnClickListener onClickListener = paymentDetailRow.clickListener;
                        View.OnLongClickListener onLongClickListener = paymentDetailRow.longClickListener;
                        // Inflated without a parent, so the layout's root parameters are not
                        // applied. addView below attaches it with the container's default
                        // parameters.
                        View detailView = LayoutInflater.from(detailsHolder.context).inflate(R.layout.payment_transaction_details_row, null);
                        ((TextView) detailView.findViewById(R.id.title)).setText(paymentDetailRow.title);
                        ((TextView) detailView.findViewById(R.id.description)).setText(paymentDetailRow.description);
                        // Listeners are set only when present, so a row without them keeps the
                        // inflated view's default click behaviour.
                        if (onClickListener != null) {
                            detailView.setOnClickListener(onClickListener);
                        }
                        if (onLongClickListener != null) {
                            detailView.setOnLongClickListener(onLongClickListener);
                        }
                        detailsHolder.detailsLayout.addView(detailView);
                    }
                }
                // Hides the block when no child was added, for example when the list is empty or
                // holds only unknown codes.
                detailsHolder.detailsLayout.setVisibility(detailsHolder.detailsLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            } else if (this instanceof IconRowHolder) {
                IconRowHolder iconHolder = (IconRowHolder) this;
                iconHolder.rowView.setOnClickListener(((PaymentIconRow) rowModel).clickListener);
                // The icon is tinted with the settings icon color on every bind.
                ActivityHelper.tint(iconHolder.iconView, ColorResolver.resolve(iconHolder.iconView.getContext(), R.color.settings_icon));
            } else if (this instanceof TransactionRowHolder) {
                TransactionRowHolder transactionRowHolder = (TransactionRowHolder) this;
                TransactionViewModel viewModel = (TransactionViewModel) rowModel;
                transactionRowHolder.titleView.setText(viewModel.title);
                transactionRowHolder.subtitleView.setText(viewModel.subtitle);
                transactionRowHolder.subtitleView.setVisibility(viewModel.subtitleVisibility);
                // An empty primary text hides the row container. Secondary text is set only when
                // the primary text is present and the secondary text is itself non-empty.
                if (!TextUtils.isEmpty(viewModel.primaryText)) {
                    transactionRowHolder.primaryView.setText(viewModel.primaryText);
                    transactionRowHolder.primaryDetailView.setText(viewModel.primaryDetail);
                    if (!TextUtils.isEmpty(viewModel.secondaryText)) {
                        transactionRowHolder.secondaryView.setText(viewModel.secondaryText);
                    }
                } else {
                    transactionRowHolder.rowContainer.setVisibility(View.GONE);
                }
                // Without a photo, the default contact placeholder is shown in the same avatar
                // view.
                if (viewModel.photo != null) {
                    PinURLLoader pinURLLoader = transactionRowHolder.photoLoader;
                    pinURLLoader.with(transactionRowHolder.context).load(viewModel.photo, transactionRowHolder.avatarView);
                } else {
                    transactionRowHolder.defaultAvatarLoader.showPlaceholder(transactionRowHolder.avatarView, R.drawable.avatar_contact);
                }
                transactionRowHolder.rowContainer.setOnClickListener(viewModel.clickListener);
                transactionRowHolder.avatarView.setVisibility(viewModel.avatarVisibility);
                transactionRowHolder.badgeView.setVisibility(viewModel.badgeVisibility);
                // The status label background is tinted with the model's color resource using
                // SRC_IN, which keeps the drawable's shape and replaces its color.
                transactionRowHolder.statusLabel.getBackground().setColorFilter(transactionRowHolder.context.getResources().getColor(viewModel.colorRes), PorterDuff.Mode.SRC_IN);
                transactionRowHolder.statusLabel.setText(viewModel.statusText);
                transactionRowHolder.statusLabel.setContentDescription(viewModel.statusDescription);
                // A non-empty detail text uses the theme typeface and the same colorRes as the
                // status label. Otherwise the fallback text is shown in plain sans-serif with the
                // subtitle color, and the subtext is cleared.
                if (!TextUtils.isEmpty(viewModel.detailText)) {
                    transactionRowHolder.detailView.setTypeface(ThemeUtils.getTypeface(transactionRowHolder.context));
                    transactionRowHolder.detailView.setText(viewModel.detailText);
                    transactionRowHolder.detailView.setTextColor(transactionRowHolder.context.getResources().getColor(viewModel.colorRes));
                    if (!TextUtils.isEmpty(viewModel.detailSubtext)) {
                        transactionRowHolder.detailSubView.setText(viewModel.detailSubtext);
                    }
                } else {
                    transactionRowHolder.detailView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
                    transactionRowHolder.detailView.setText(viewModel.detailTextFallback);
                    transactionRowHolder.detailView.setTextColor(ColorResolver.resolve(transactionRowHolder.context, R.color.settings_item_subtitle_text));
                    transactionRowHolder.detailSubView.setText("");
                }
                // Link text becomes clickable spans over linkUrls in the link color; without link
                // text, the plain text is shown instead.
                if (!TextUtils.isEmpty(viewModel.linkText)) {
                    Logger.enableLinks(transactionRowHolder.linkView);
                    transactionRowHolder.linkView.setAccessibilityHelper(new AccessibilityHelper(transactionRowHolder.linkView));
                    transactionRowHolder.linkView.setText(TextLinkifier.linkify(viewModel.linkText, viewModel.linkUrls, transactionRowHolder.context.getResources().getColor(R.color.link_color), null));
                } else {
                    transactionRowHolder.linkView.setText(viewModel.plainText);
                }
                TransactionEntry transactionEntry = viewModel.entry;
                // Action buttons are bound only when an entry exists, and the button row is hidden
                // before the binder runs.
                if (transactionEntry != null) {
                    Button button = transactionRowHolder.rowView.findViewById(R.id.request_cancel_button);
                    View rowView = transactionRowHolder.rowView;
                    PaymentTransaction transaction = transactionEntry.transaction;
                    Protocol protocol = transactionEntry.protocol;
                    rowView.setVisibility(View.GONE);
                    // A non-request transaction is bound without a cancel button and the method
                    // returns. A request also gets the request_cancel_button found in the row.
                    if (!transaction.isRequest()) {
                        transactionRowHolder.buttonBinder.bind(rowView, viewModel.request, transaction, protocol, true);
                        return;
                    }
                    transactionRowHolder.buttonBinder.bindWithCancelButton(rowView, viewModel.request, transaction, protocol, true, button);
                }
            } else if (this instanceof EmptyRowHolder) {
                // Empty rows have nothing to bind
            } else if (this instanceof ButtonRowHolder) {
                ((ButtonRowHolder) this).buttonView.setOnClickListener(((PaymentButtonRow) rowModel).clickListener);
            }
        }
    }
}
