package unnamed;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetMeasurementsResponse;

import de.quavarix.nhs3100w8.nfcA.HandlesFromNxp.DataPoint;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Turns one GETMEASUREMENTS reply of the NHS31xx demo protocol into data points. counter is the
 * reply (its getCount() is the number of values in it); each value gets its storage index
 * (reply offset + position) and the time start + index * interval, the interval corrected by the
 * clock drift (timeRange: min value = interval in seconds, max value = drift in ppm).
 */
public class MeasurementsParser {
    public final GetMeasurementsResponse counter;
    public final List<DataPoint> dataPoints = new LinkedList<>();

    public MeasurementsParser(GetMeasurementsResponse response, TimeRange timeRange) {
        this.counter = response;
        float[] temperatures = response.getTemperatures();
        int offset = response.getOffset();
        // Drift-corrected interval in milliseconds. E.g. 60 s and 100 ppm -> 60 * 1.0001 * 1000 =
        // 60006 ms.
        double intervalMillis = timeRange.getMinValue() * (1 + timeRange.getMaxValue() / 1e6) * 1000;
        long start = timeRange.getStart().getTime();
        for (int i = 0; i < temperatures.length; i++) {
            // The time uses the storage index rather than i, so points from later replies continue
            // the same timeline. Using long keeps the index from overflowing.
            long index = (long) offset + i;
            // Each point is rounded from the exact product, so rounding errors do not pile up
            // across points.
            dataPoints.add(new DataPoint(index, new Date(start + Math.round(index * intervalMillis)), temperatures[i]));
        }
    }

    @Override
    public String toString() {
        return "Measurements offset " + counter.getOffset() + ", count " + counter.getCount() + ": " + dataPoints;
    }
}
