package app.payments;

/** Tells text with something to send from blank text. */
public final class TextEmptyChecker {

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
