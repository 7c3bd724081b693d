/*
 * Reading records one read event for a shipment: when it was read, which Shipment it refers to and
 * what kind of read it was. It also carries archived and synchronised flags plus a long id that is
 * zero until setId is called. Only the two-argument constructor enforces non-null arguments and
 * fixes the type to new-tag. The three-argument constructor accepts any values.
 */
package de.quavarix.receiver.model;

import java.io.Serializable;

import org.joda.time.DateTime;

import com.google.gson.annotations.SerializedName;
import org.apache.commons.lang3.Validate;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Reading implements Serializable {

    private static final long serialVersionUID = -1234520432133839017L;

    // This is the only reading type defined here. isNewTagReading tests readingType against it.
    public static final int READING_TYPE_NEW_TAG = 1;

    @SerializedName("id")
    private long id;
    @SerializedName("mReadTime")
    private DateTime mReadTime;
    @SerializedName("mArchived")
    private boolean mArchived;
    @SerializedName("mSynchronised")
    private boolean mSynchronised;
    @SerializedName("mShipment")
    private Shipment mShipment;
    @SerializedName("readingType")
    private int readingType;

    // Validate.notNull throws NullPointerException with the given message before any field is set,
    // so a null time or shipment never produces an object.
    @SuppressWarnings("unused")
    public Reading(DateTime readTime, Shipment shipment) {
        Validate.notNull(readTime, "The validated object is null");
        Validate.notNull(shipment, "The validated object is null");
        this.mReadTime = readTime;
        // Setting false here only restates the field default. A new reading always starts
        // unsynchronised.
        this.mSynchronised = false;
        this.mShipment = shipment;
        this.readingType = READING_TYPE_NEW_TAG;
    }

    // There is no validation here, so readTime and shipment may be null and readingType can be any
    // int. Flags and id keep their defaults of false and 0.
    public Reading(DateTime readTime, Shipment shipment, int readingType) {
        this.mReadTime = readTime;
        this.mShipment = shipment;
        this.readingType = readingType;
    }

    public long getId() {
        return id;
    }

    public DateTime getReadTime() {
        return mReadTime;
    }

    public int getReadingType() {
        return readingType;
    }

    public boolean isArchived() {
        return mArchived;
    }

    public boolean isNewTagReading() {
        return (readingType == READING_TYPE_NEW_TAG);
    }

    public Shipment getShipment() {
        return mShipment;
    }

    public boolean isSynchronised() {
        return mSynchronised;
    }

    public void setArchived(boolean archived) {
        this.mArchived = archived;
    }

    // The boxed Long is unboxed into the primitive field, so passing null throws
    // NullPointerException.
    public void setId(Long id) {
        this.id = id;
    }

    public void setReadingType(int readingType) {
        this.readingType = readingType;
    }

    public void setSynchronised(boolean synchronised) {
        this.mSynchronised = synchronised;
    }

    // mShipment is printed through Shipment.toString, which includes the whole measurement list,
    // so the text grows with the shipment's data.
    @Override
    public String toString() {
        return "Reading{" +
                "id=" + id +
                ", mReadTime=" + mReadTime +
                ", mArchived=" + mArchived +
                ", mSynchronised=" + mSynchronised +
                ", mShipment=" + mShipment +
                ", readingType=" + readingType +
                '}';
    }
}
