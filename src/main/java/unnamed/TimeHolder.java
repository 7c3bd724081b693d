/*
 * Interface for an object with a Joda-Time DateTime that can be read and replaced.
 */
package unnamed;

import org.joda.time.DateTime;

public interface TimeHolder {
    DateTime getTime();

    void setTime(DateTime d);
}
