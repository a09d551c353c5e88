package app.payments;

/** A row of the statuses list. */
public class StatusItem {
}
