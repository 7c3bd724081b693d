package unnamed;

/**
 * Callback that receives an event together with one integer value.
 */
public interface Callback2 {
  void dispatch(Event event, int value);
}
