package app.payments;

/** Base of the helpers a fragment holds. */
public class FragmentHelperBase {
}
