package app.payments;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Search helpers: a query split into its words.
 */
public final class AudioFilter {

    /** The query's words, lower-cased in the user's language; empty for a blank query. */
    public static ArrayList<String> filter(String query, StringResolver resolver) {
        ArrayList<String> terms = new ArrayList<>();
        if (query == null) {
            return terms;
        }
        for (String word : query.trim().toLowerCase(Locale.getDefault()).split("\\s+")) {
            if (!word.isEmpty()) {
                terms.add(word);
            }
        }
        return terms;
    }

    /** True when the text holds every term (any, with anyTerm). */
    public static boolean matches(String text, ArrayList terms, StringResolver resolver, boolean anyTerm) {
        if (text == null || terms == null || terms.isEmpty()) {
            return false;
        }
        String lower = text.toLowerCase(Locale.getDefault());
        for (Object term : terms) {
            boolean found = lower.contains((String) term);
            if (found == anyTerm) {
                return found;
            }
        }
        return !anyTerm;
    }

    /** The search terms of a typed query. */
    public static ArrayList<String> fromQuery(String query, StringResolver locale) {
        return filter(query, locale);
    }
}
