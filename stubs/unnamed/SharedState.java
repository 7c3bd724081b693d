package unnamed;

/**
 * Stand-in for the unidentified state class whose single shared instance SharedHolder keeps
 * (its library is not served). SharedHolder only creates it.
 */
public class SharedState {
    public SharedState() {
    }
}
