package unnamed;

/**
 * Stand-in for the unidentified holder whose Entry StateUpdateTask refreshes (its library is not
 * served). Only the members its caller uses.
 */
public class StateHolder {
    public static class Entry {
        public boolean refreshed;

        public void refresh() {
        }
    }
}
