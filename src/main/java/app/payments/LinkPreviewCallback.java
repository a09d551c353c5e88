/*
 * Callback that receives a link preview together with the url it was fetched for.
 */
package app.payments;

public interface LinkPreviewCallback {

    void onPreview(String url, LinkPreview preview);
}
