package unnamed;

/**
 * Keeps the queue it was created with and adds no methods of its own.
 */
public class ObserverWrapper implements Observer {

    public final BaseCombinedView queue;

    public ObserverWrapper(BaseCombinedView queue) {
        this.queue = queue;
    }
}
