package app.payments;

/** Gets a fetched link preview on the main thread; null when the link has none. */
public interface LinkPreviewCallback {

    void onPreview(String url, LinkPreview preview);
}
