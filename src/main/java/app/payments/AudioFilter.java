package app.payments;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits a search query into lowercase words and tests text against those words.
 */
public final class AudioFilter {

    public static ArrayList<String> filter(String query, StringResolver resolver) {
        ArrayList<String> terms = new ArrayList<>();
        if (query == null) {
            return terms;
        }
        // Trimming first keeps leading spaces from making an empty first token. An all-blank query
        // splits to a single empty string, which is dropped below, so '  Foo  bar ' gives [foo,
        // bar].
        for (String word : query.trim().toLowerCase(Locale.getDefault()).split("\\s+")) {
            if (!word.isEmpty()) {
                terms.add(word);
            }
        }
        return terms;
    }

    /**
     * With anyTerm true, this returns true at the first term found; with it false, it returns
     * false at the first term missing. For terms [foo, bar] and text 'foo baz', it returns true
     * and false respectively. Every term must be a String.
     */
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

    public static ArrayList<String> fromQuery(String query, StringResolver locale) {
        return filter(query, locale);
    }
}
