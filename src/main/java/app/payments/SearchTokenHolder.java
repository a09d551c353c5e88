/*
 * Holds a final reference to one tokenized search input view.
 */
package app.payments;

import com.brarevik.search.views.TokenizedSearchInput;

public class SearchTokenHolder {
    public final TokenizedSearchInput searchInput;

    public SearchTokenHolder(TokenizedSearchInput searchInput) {
        this.searchInput = searchInput;
    }
}
