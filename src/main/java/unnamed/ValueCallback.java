/*
 * Generic callback: onNext receives each value, and onComplete signals the end.
 */
package unnamed;

public interface ValueCallback<T> {
    void onNext(T t);

    void onComplete();
}
