/*
 * Builds SQL placeholder lists for IN clauses.
 */
package app.payments;

public class Placeholders {
    public static final Placeholders instance = new Placeholders();

    /**
     * Count 3 gives "(?,?,?)"; a count of 0 or less gives "()".
     */
    public static String makePlaceholders(int count) {
        StringBuilder builder = new StringBuilder("(");
        for (int i = 0; i < count; i++) {
            builder.append(i == 0 ? "?" : ",?");
        }
        return builder.append(')').toString();
    }
}
