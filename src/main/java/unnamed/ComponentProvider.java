package unnamed;

import java.util.Set;

/**
 * Gives various means of getting instances of classes.
 */
public interface ComponentProvider {

    /**
     * Returns the instance of the given class
     *
     * @param clazz class to get instance of
     * @param <T>   generic type for the class
     * @return the instance
     */
    <T> T get(Class<T> clazz);

    /**
     * Returns a provider for instances of the given class.
     *
     * @param clazz class to get instance of
     * @param <T>   generic type for the class
     * @return the provider
     */
    <T> Provider3<T> getProvider(Class<T> clazz);

    /**
     * Alternative to {@link #getAll} which returns a provider of the set
     * instead of the set itself
     *
     * @param clazz class to get instance of
     * @param <T>   generic type for the class
     * @return a provider of the set
     */
    <T> Provider3<Set<T>> getSetProvider(Class<T> clazz);

    /**
     * Returns all instances of the given class.
     *
     * @param clazz class to get instance of
     * @param <T>   generic type for the class
     * @return a set of instances of the given type
     */
    <T> Set<T> getAll(Class<T> clazz);
}
