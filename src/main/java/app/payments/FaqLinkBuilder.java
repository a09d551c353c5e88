/*
 * Builds an FAQ URL with the section as a path segment and adds lg and lc parameters only when
 * language is non-null, so ("pay","en","US") gives .../pay?lg=en&lc=US.
 */
package app.payments;

import android.net.Uri;

public class FaqLinkBuilder {

    public Uri buildLink(String section, String language, String country) {
        Uri.Builder link = Uri.parse("https://faq.brarevik.net/").buildUpon().appendPath(section);
        return language == null ? link.build() : link.appendQueryParameter("lg", language).appendQueryParameter("lc", country).build();
    }
}
