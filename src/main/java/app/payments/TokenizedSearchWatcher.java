package app.payments;

import com.brarevik.FinalBackspaceAwareEntry;

/** Follows the home search box: its tokens and the query. */
public class TokenizedSearchWatcher extends TextWatcherHub {
    public final FinalBackspaceAwareEntry entry;

    public TokenizedSearchWatcher(FinalBackspaceAwareEntry entry) {
        this.entry = entry;
    }
}
