/*
 * Declares a single-method callback taking a transport context and an integer.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;

public interface Callback2 {
  void dispatch(TransportContext event, int value);
}
