/*
 * Read-only view of a start Date with a minimum and a maximum double value.
 */
package unnamed;

import java.util.Date;

public interface TimeRange {
    Date getStart();

    double getMinValue();

    double getMaxValue();
}
