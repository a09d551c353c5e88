/*
 * Two span-styling modes: a default one and one for the status composer.
 */
package app.payments;

public enum TextSpanMode {
    DEFAULT, STATUS_COMPOSER
}
