/*
 * Fetches a page summary from LinkPreviewServer and caches the resulting preview under its url.
 */
package app.payments;

import com.brarevik.server.LinkPreviewServer;

public class LinkPreviewFetcher {

    public LinkPreview fetch(String url) {
        String[] page = LinkPreviewServer.getInstance().fetch(url);
        if (page == null) {
            return null;
        }
        // Element 0 becomes the title and element 1 the description, following the LinkPreview
        // constructor order.
        LinkPreview preview = new LinkPreview(url, page[0], page[1]);
        // Only successful fetches are cached; a null page returns before anything is stored.
        DialogUtils.PREVIEWS.put(url, preview);
        return preview;
    }
}
