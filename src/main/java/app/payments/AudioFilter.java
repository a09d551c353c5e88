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
}
