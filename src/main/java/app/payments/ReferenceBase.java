package app.payments;

/** Base of the app's reference holders. */
public class ReferenceBase {
}
