package id.nusantara.utils;

/**
 * Helpers of the home UI.
 */
public class Tools {

    /** The key flagging that the user picked a value for key (a colour picker's "use it" switch). */
    public static String CHECK(String key) {
        return key + "_check";
    }
}
