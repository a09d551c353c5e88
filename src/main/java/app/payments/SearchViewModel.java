package app.payments;

/** What the home search looks for: a contact token, a message-type token (0 for none) and the typed query. */
public class SearchViewModel {
    public final SearchState contactJid = new SearchState();
    public final SearchState tokenType = new SearchState();
    public final SearchState query = new SearchState();
}
