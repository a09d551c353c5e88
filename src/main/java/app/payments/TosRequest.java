package app.payments;

/** The user's answer to the payments terms and the server's reply to it. */
public class TosRequest {
    public boolean accepting;
    public boolean accepted;
    public boolean declined;
}
