/*
 * RecordedTemperature is one stored temperature sample: a value, the time it was recorded and the
 * id of the product it belongs to, plus its own id. It supports Java serialisation, Gson via
 * @SerializedName, and Android Parcelable for passing between components. writeToParcel and the
 * Parcel constructor must read and write the four fields in the same order (id, temperature, time
 * as text, productId), or values land in the wrong fields.
 */
package de.quavarix.receiver.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"WeakerAccess", "unused"})
public class RecordedTemperature implements Parcelable, Serializable {

    private static final long serialVersionUID = -626062359133839017L;

    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "temperature")
    private double temperature;
    @SerializedName(value = "recordedTime")
    private DateTime recordedTime;
    @SerializedName(value = "productId")
    private long productId;

    public RecordedTemperature(double temperature, DateTime recordedTime, long productId) {
        this.temperature = temperature;
        this.recordedTime = recordedTime;
        this.productId = productId;
    }

    public long getId() {
        return id;
    }

    public long getProductId() {
        return productId;
    }

    public DateTime getRecordedTime() {
        return recordedTime;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setRecordedTime(DateTime recordedTime) {
        this.recordedTime = recordedTime;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    @Override
    public int describeContents() {
        return 0;
    }

    // The fields are read back in the exact order writeToParcel wrote them. The time is rebuilt by
    // having Joda parse the ISO-8601 text that DateTime.toString produced.
    public RecordedTemperature(Parcel in) {
        id = in.readLong();
        temperature = in.readDouble();
        recordedTime = new DateTime(in.readString());
        productId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeDouble(temperature);
        // recordedTime must be non-null before parceling, because toString is called on it
        // unconditionally.
        dest.writeString(recordedTime.toString());
        dest.writeLong(productId);
    }

    // Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
    public static final Parcelable.Creator<RecordedTemperature> CREATOR = new Parcelable.Creator<RecordedTemperature>() {
        @Override
        public RecordedTemperature createFromParcel(Parcel in) {
            return new RecordedTemperature(in);
        }

        @Override
        public RecordedTemperature[] newArray(int size) {
            return new RecordedTemperature[size];
        }
    };

    // The no-argument constructor leaves ids at 0, temperature at 0.0 and recordedTime null. Such
    // an object cannot be parceled until the time is set.
    public RecordedTemperature() {
    }

}
