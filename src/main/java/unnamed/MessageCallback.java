/*
 * Callback for delivered messages that also reports whether it was cancelled.
 */
package unnamed;

public interface MessageCallback<Message>
{
    void onMessage(Message message);

    boolean isCancelled();
}
