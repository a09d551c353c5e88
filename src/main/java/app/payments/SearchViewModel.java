/*
 * Groups three observable search values: the contact address, the token type and the query text.
 */
package app.payments;

public class SearchViewModel {
    public final SearchState contactJid = new SearchState();
    public final SearchState tokenType = new SearchState();
    public final SearchState query = new SearchState();
}
