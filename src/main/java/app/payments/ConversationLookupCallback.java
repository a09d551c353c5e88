package app.payments;

import com.brarevik.Conversation;

/** Shows a fetched link preview in the chat if its link is still the one typed. */
public final class ConversationLookupCallback implements LinkPreviewCallback {
    private final ConversationEntryWatcher watcher;

    public ConversationLookupCallback(ConversationEntryWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onPreview(String url, LinkPreview preview) {
        Conversation conversation = watcher.conversation;
        if (url.equals(conversation.currentUrl)) {
            conversation.setLinkPreview(preview);
        }
    }
}
