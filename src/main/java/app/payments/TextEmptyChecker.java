package app.payments;

/**
 * Treats null and whitespace-only strings such as "  " as blank.
 */
public final class TextEmptyChecker {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
