/*
 * Single-method callback that receives one result of type R.
 */
package unnamed;

public interface ResultCallback2<R> {

  void onResult(R result);
}
