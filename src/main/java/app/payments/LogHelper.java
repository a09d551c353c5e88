/*
 * Empty subclass of Logger that inherits its static helpers unchanged.
 */
package app.payments;

public class LogHelper extends Logger {
}
