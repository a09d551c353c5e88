package app.payments;

/** The log helper under the name the QR scanner uses; see {@link Logger}. */
public class LogHelper extends Logger {
}
