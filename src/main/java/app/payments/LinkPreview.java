/*
 * Immutable value object for a fetched link preview: the url plus a title and a description.
 */
package app.payments;

public class LinkPreview {
    public final String url;
    public final String title;
    public final String description;

    public LinkPreview(String url, String title, String description) {
        this.url = url;
        this.title = title;
        this.description = description;
    }
}
