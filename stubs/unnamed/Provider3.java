package unnamed;

/** Stand-in for Firebase components' com.google.firebase.inject.Provider (not served). */
public interface Provider3<T> {
    T get();
}
