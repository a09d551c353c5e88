/*
 * Text watcher hub holding a reference to a backspace-aware entry.
 */
package app.payments;

import com.brarevik.FinalBackspaceAwareEntry;

public class TokenizedSearchWatcher extends TextWatcherHub {
    public final FinalBackspaceAwareEntry entry;

    public TokenizedSearchWatcher(FinalBackspaceAwareEntry entry) {
        this.entry = entry;
    }
}
