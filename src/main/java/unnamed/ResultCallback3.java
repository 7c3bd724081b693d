/*
 * Callback interface that receives a failure as an Exception.
 */
package unnamed;

public interface ResultCallback3 {

    void onError(Exception exception);
}
