package app.payments;

import com.brarevik.search.views.TokenizedSearchInput;

/** Ties a search box to the tokenized search input it belongs to. */
public class SearchTokenHolder {
    public final TokenizedSearchInput searchInput;

    public SearchTokenHolder(TokenizedSearchInput searchInput) {
        this.searchInput = searchInput;
    }
}
