/*
 * On each global layout pass, sets the bottom padding of a given view so that the header, list
 * rows, content view and photo fill at least the layout's height. It does this only when the
 * layout is at least as tall as it is wide. It acts only once the list view has no layout request
 * pending, so the measurements it reads are settled. When the layout is wider than it is tall, the
 * padding is reset to zero instead.
 */
package app.payments;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Adapter;

import com.brarevik.ChatInfoLayout;
import com.brarevik.R;

public final class ChatInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ChatInfoLayout chatInfoLayout;
    private final View contentView;
    private final Adapter adapter;
    private final View headerView;
    private final View paddedView;

    public ChatInfoLayoutListener(ChatInfoLayout chatInfoLayout, View headerView, Adapter adapter, View contentView, View paddedView) {
        this.chatInfoLayout = chatInfoLayout;
        this.headerView = headerView;
        this.adapter = adapter;
        this.contentView = contentView;
        this.paddedView = paddedView;
    }

    public final void onGlobalLayout() {
        if (!chatInfoLayout.listView.isLayoutRequested()) {
            if (chatInfoLayout.getHeight() >= chatInfoLayout.getWidth()) {
                int measuredHeight = headerView.getMeasuredHeight() - chatInfoLayout.getMeasuredWidth();
                // Each adapter item is counted at the fixed small list row height rather than at
                // its measured height.
                int listHeight = measuredHeight + (chatInfoLayout.getResources().getDimensionPixelSize(R.dimen.small_list_row_height) * adapter.getCount());
                // The photo is laid out at a 16:9 aspect ratio
                int contentHeight = listHeight + contentView.getMeasuredHeight() + ((int) (chatInfoLayout.photoView.getMeasuredWidth() * 0.5625f));
                // Slack is the layout height left over after the content, clamped at zero; for
                // example, a 2000px layout with 1600px of content gives 400px, which is then added
                // on top of the card padding.
                int max = Math.max(chatInfoLayout.getMeasuredHeight() - contentHeight, 0);
                int bottomPadding = chatInfoLayout.getResources().getDimensionPixelSize(R.dimen.card_v_padding2) + max;
                // Padding is set only when it differs, so a pass that changes nothing does not
                // request yet another layout.
                if (paddedView.getPaddingBottom() != bottomPadding) {
                    paddedView.setPadding(0, 0, 0, bottomPadding);
                }
                return;
            }
            if (paddedView.getPaddingBottom() != 0) {
                paddedView.setPadding(0, 0, 0, 0);
            }
        }
    }
}
