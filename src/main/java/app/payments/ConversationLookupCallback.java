/*
 * Receives a fetched link preview and hands it to the conversation behind the watcher.
 */
package app.payments;

import com.brarevik.Conversation;

public final class ConversationLookupCallback implements LinkPreviewCallback {
    private final ConversationEntryWatcher watcher;

    public ConversationLookupCallback(ConversationEntryWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onPreview(String url, LinkPreview preview) {
        Conversation conversation = watcher.conversation;
        // The preview is applied only if the conversation still holds the same URL, so a late
        // result for text that has since changed is dropped. The url must be non-null, or equals
        // throws.
        if (url.equals(conversation.currentUrl)) {
            conversation.setLinkPreview(preview);
        }
    }
}
