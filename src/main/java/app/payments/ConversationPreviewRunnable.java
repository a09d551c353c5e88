/*
 * Scheduled task that starts a link preview fetch for one URL on the conversation's background
 * executor. The result comes back through ConversationLookupCallback on the main thread, where it
 * is checked against the conversation's current URL.
 */
package app.payments;

import com.brarevik.Conversation;

public final class ConversationPreviewRunnable implements Runnable {
    private final ConversationEntryWatcher watcher;
    private final String url;

    public ConversationPreviewRunnable(ConversationEntryWatcher watcher, String url) {
        this.watcher = watcher;
        this.url = url;
    }

    @Override
    public void run() {
        Conversation conversation = watcher.conversation;
        // Clearing the handle first means the conversation no longer sees this fetch as waiting
        // once it has started.
        conversation.pendingPreviewFetch = null;
        DialogUtils.fetchPreview(conversation.backgroundExecutor, conversation.previewFetcher, url,
                new ConversationLookupCallback(watcher));
    }
}
