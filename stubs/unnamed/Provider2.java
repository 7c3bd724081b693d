package unnamed;

/** Stand-in for Play Core's internal (shaded, obfuscated) copy of dagger's Provider (not served); it is a javax.inject.Provider so dagger.internal.DoubleCheck can wrap it. */
public interface Provider2<T> extends javax.inject.Provider<T> {
}
