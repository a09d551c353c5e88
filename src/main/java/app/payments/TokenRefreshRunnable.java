/*
 * Runnable that calls refreshTokens on the tokenized search input it was given.
 */
package app.payments;

import com.brarevik.search.views.TokenizedSearchInput;

public final class TokenRefreshRunnable implements Runnable {
    private final TokenizedSearchInput input;

    public TokenRefreshRunnable(TokenizedSearchInput input) {
        this.input = input;
    }

    @Override
    public void run() {
        input.refreshTokens();
    }
}
