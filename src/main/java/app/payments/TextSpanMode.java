package app.payments;

/** Where typed text is styled: a plain entry, or the text-status composer over a coloured background. */
public enum TextSpanMode {
    DEFAULT, STATUS_COMPOSER
}
