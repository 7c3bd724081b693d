/*
 * Single-method contract for objects whose ongoing work can be stopped by calling cancel.
 */
package unnamed;

public interface Cancelable {
    void cancel();
}
