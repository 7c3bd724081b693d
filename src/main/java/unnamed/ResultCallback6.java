package unnamed;

/**
 * Narrows onResult to take a Versioned result.
 */
public interface ResultCallback6<T> extends ResultHandler<T> {
    @Override
    void onResult(Versioned result);
}
