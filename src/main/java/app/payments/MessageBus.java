/*
 * Process-wide publish and subscribe bus. Subscribers are kept in a static list and called in the
 * order they subscribed, on the thread that posts.
 */
package app.payments;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MessageBus {
    /** Receives the bus's messages. */
    public interface Subscriber {
        void onMessage(BusMessage message);
    }

    /**
     * Copy-on-write lets post iterate over a snapshot while other code subscribes during delivery.
     */
    private static final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    private MessageBus() {
    }

    public static void subscribe(Subscriber subscriber) {
        // A subscriber already in the list, by equals, is not added twice, so it receives each
        // message once.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public static void post(BusMessage message) {
        for (Subscriber subscriber : subscribers) {
            // Delivery is synchronous, so post returns only after every subscriber has handled the
            // message.
            subscriber.onMessage(message);
        }
    }
}
