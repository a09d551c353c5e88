/*
 * Maps a protocol to its icon resource id by delegating to ProtocolIcons.
 */
package app.payments;

public class StatusIconResolver {
    public static int resolve(Protocol p) {
        return ProtocolIcons.getIconResource(p);
    }
}
