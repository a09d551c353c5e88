package app.payments;

/** Delivery codes: 0 pending, 4 on the server, 5 received, 13 read. */
public class StatusCodes {
    public static int compare(int code, int other) {
        return Integer.compare(code, other);
    }
}
