package unnamed;

/** Stand-in for Play Core's internal (obfuscated) remote task base (not served): a Runnable holding a Callback. */
public abstract class BaseSessionCallback implements Runnable {
    public BaseSessionCallback(Callback callback) {
    }

    protected abstract void execute();

    @Override
    public final void run() {
        execute();
    }
}
