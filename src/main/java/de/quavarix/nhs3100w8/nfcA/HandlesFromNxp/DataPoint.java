/*
 * Holds one sample: a long time index plus two doubles, where x can also come from a Date as its
 * epoch milliseconds. Equality, hashing and the string form all use the same three fields.
 */
package de.quavarix.nhs3100w8.nfcA.HandlesFromNxp;

import java.io.Serializable;
import java.util.Date;

/**
 * DataPoint is a holder class containing x and y values.
 */
public class DataPoint implements Serializable {
    private long timeIndex;
    private double x; // x-value
    private double y; // y-value

    public DataPoint(long timeIndex, double x, double y) {
        super();
        this.timeIndex = timeIndex;
        this.x = x;
        this.y = y;
    }

    /**
     * Stores the Date as milliseconds since the epoch converted to double; a null Date throws
     * NullPointerException.
     */
    public DataPoint(long timeIndex, Date x, double y) {
        super();
        this.timeIndex = timeIndex;
        this.x = x.getTime();
        this.y = y;
    }

    public long getTimeIndex() {
        return timeIndex;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DataPoint dataPoint = (DataPoint) o;

        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which matches
        // the bit-based hashCode below.
        if (Double.compare(dataPoint.x, x) != 0) return false;
        if (Double.compare(dataPoint.y, y) != 0) return false;
        return timeIndex == dataPoint.timeIndex;
    }

    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(x);
        // Each long is folded into an int by XOR of its high and low 32 bits; for x = 0.0, y =
        // 0.0, timeIndex = 5 the result is 0, then 0, then 5.
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(y);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (timeIndex ^ (timeIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "DataPoint{" +
                "x=" + x +
                ", y=" + y +
                ", timeIndex=" + timeIndex +
                '}';
    }
}
