package app.event;

/**
 * A listener told of an event with its time in milliseconds and a message.
 */
public interface EventListener {
    void onEvent(long timeInMillis, String message);
}
