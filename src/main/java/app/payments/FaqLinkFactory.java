/*
 * Builds an FAQ URL from category and id path segments and adds an lg parameter only for a
 * non-null language. For example, ("pay","12","en") gives .../pay/12?lg=en, and appendPath encodes
 * each segment.
 */
package app.payments;

import android.net.Uri;

public class FaqLinkFactory {

    private static final String FAQ_URL = "https://faq.brarevik.net/";

    public Uri buildFaqUri(String category, String id, String lang) {
        Uri.Builder builder = Uri.parse(FAQ_URL).buildUpon().appendPath(category).appendPath(id);
        if (lang != null) {
            builder.appendQueryParameter("lg", lang);
        }
        return builder.build();
    }
}
