/*
 * Abstract unit of work that keeps its ListenerConfig host; each subclass supplies execute.
 */
package unnamed;

public abstract class BaseTask {

    public final ListenerConfig host;

    public BaseTask(ListenerConfig host) {
        this.host = host;
    }

    public abstract void execute();
}
