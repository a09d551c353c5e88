/*
 * Splits a query into lowercase words using the helper's locale; a null query gives an empty list,
 * never null.
 */
package app.payments;

import java.util.ArrayList;
import java.util.List;

public final class SearchTokenizer {

    public static List<String> tokenize(String query, LocaleHelper localeHelper) {
        List<String> tokens = new ArrayList<>();
        if (query != null) {
            // Leading whitespace yields an empty first piece, which is dropped below, so "  Foo
            // bar" gives foo and bar.
            for (String word : query.toLowerCase(localeHelper.getLocale()).split("\\s+")) {
                if (!word.isEmpty()) {
                    tokens.add(word);
                }
            }
        }
        return tokens;
    }
}
