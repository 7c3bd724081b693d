/*
 * Immutable event value that passes an index and tag to BaseEvent, then holds a numeric code,
 * timestamp, source and detail text.
 */
package unnamed;

public final class EventRecord extends BaseEvent {

	public final int code;
	public final long timestamp;
	public final String source;
	public final String detail;

	public EventRecord (int i, String tag, int code, long timestamp, String source, String detail) {

		super(i, tag);

		this.code = code;
		this.timestamp = timestamp;
		this.source = source;
		this.detail = detail;

	}

}
