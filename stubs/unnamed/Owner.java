package unnamed;

/**
 * Stand-in for the unidentified owner that WeakRunnable holds weakly and hands back when it runs
 * (its library is not served). Only the member its caller uses.
 */
public class Owner {
    public static void handleCallback(Owner owner) {
    }
}
