/*
 * Marker interface that adds nothing to EventSink; implementers supply only EventSink's methods.
 */
package unnamed;

public interface ExtendedRelay extends EventSink {

}
