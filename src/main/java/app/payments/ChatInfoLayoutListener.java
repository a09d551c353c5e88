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

    public ChatInfoLayoutListener(ChatInfoLayout chatInfoLayout, View view, Adapter adapter, View view2, View view3) {
        this.chatInfoLayout = chatInfoLayout;
        this.headerView = view;
        this.adapter = adapter;
        this.contentView = view2;
        this.paddedView = view3;
    }

    public final void onGlobalLayout() {
        ChatInfoLayout chatInfoLayout = this.chatInfoLayout;
        View view = this.headerView;
        Adapter adapter = this.adapter;
        View view2 = this.contentView;
        View view3 = this.paddedView;
        if (!chatInfoLayout.listView.isLayoutRequested()) {
            if (chatInfoLayout.getHeight() >= chatInfoLayout.getWidth()) {
                int measuredHeight = view.getMeasuredHeight() - chatInfoLayout.getMeasuredWidth();
                int count = adapter.getCount();
                int dimensionPixelSize = measuredHeight + (chatInfoLayout.getResources().getDimensionPixelSize(R.dimen.small_list_row_height) * count);
                // The photo is laid out at a 16:9 aspect ratio
                int measuredHeight2 = dimensionPixelSize + view2.getMeasuredHeight() + ((int) (((float) chatInfoLayout.photoView.getMeasuredWidth()) * 0.5625f));
                int max = Math.max(chatInfoLayout.getMeasuredHeight() - measuredHeight2, 0);
                int bottomPadding = chatInfoLayout.getResources().getDimensionPixelSize(R.dimen.card_v_padding2) + max;
                if (view3.getPaddingBottom() != bottomPadding) {
                    view3.setPadding(0, 0, 0, bottomPadding);
                    return;
                }
                return;
            }
            if (view3.getPaddingBottom() != 0) {
                view3.setPadding(0, 0, 0, 0);
            }
        }
    }
}
