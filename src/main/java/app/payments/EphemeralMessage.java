package app.payments;

/** A disappearing message whose own duration also bounds its expiry. */
public class EphemeralMessage extends Protocol {
    public long getDurationMillis() {
        return duration == null ? 0 : duration * 1000L;
    }
}
