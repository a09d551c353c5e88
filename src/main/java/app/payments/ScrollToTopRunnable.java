/*
 * Scrolls the chat info list to its first item, placing that item flush with the top edge.
 */
package app.payments;

import com.brarevik.ChatInfoLayout;

public final class ScrollToTopRunnable implements Runnable {
    private final ChatInfoLayout layout;

    public ScrollToTopRunnable(ChatInfoLayout chatInfoLayout) {
        this.layout = chatInfoLayout;
    }

    public final void run() {
        this.layout.listView.setSelectionFromTop(0, 0);
    }
}
