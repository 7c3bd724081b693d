/*
 * Product is a plain serialisable record of one product: contact details, sender and recipient
 * addresses, temperature limits, the recorded min/max temperatures and a faulty flag. Gson maps
 * each field by the name in its @SerializedName. No constructor is declared, so instances start
 * with zero, false and null values and are filled through the setters. equals and hashCode are
 * both reflective over every field. Any setter therefore changes an instance's equality and hash,
 * so a Product should not be mutated while it sits in a hash-based collection.
 */
package de.quavarix.receiver.model;

import java.io.Serializable;

import org.joda.time.DateTime;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class Product implements Serializable {
    private static final long serialVersionUID = -6267654332133839017L;

    /**
     * The id stays 0 until setId is called, so unsaved products all share that value.
     */
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "email")
    private String email;
    @SerializedName(value = "name")
    private String name;
    /**
     * Joda DateTime is Serializable, so Java serialisation of the whole product keeps this
     * timestamp.
     */
    @SerializedName(value = "loggingStartTime")
    private DateTime loggingStartTime;
    /**
     * Both limits are doubles defaulting to 0.0. Nothing here checks that the lower limit is below
     * the higher one.
     */
    @SerializedName(value = "temperatureLowerLimit")
    private double temperatureLowerLimit;
    @SerializedName(value = "temperatureHigherLimit")
    private double temperatureHigherLimit;
    @SerializedName(value = "phoneNumber")
    private String phoneNumber;
    @SerializedName(value = "fromAddress")
    private String fromAddress;
    @SerializedName(value = "fromZip")
    private String fromZip;
    @SerializedName(value = "fromCountry")
    private String fromCountry;
    @SerializedName(value = "toAddress")
    private String toAddress;
    @SerializedName(value = "toZip")
    private String toZip;
    @SerializedName(value = "toCountry")
    private String toCountry;
    /**
     * The recorded extremes are stored as given. Product never derives them from readings itself,
     * and they default to 0.0.
     */
    @SerializedName(value = "recordedMinTemperature")
    private double recordedMinTemperature;
    @SerializedName(value = "recordedMaxTemperature")
    private double recordedMaxTemperature;
    @SerializedName(value = "isFaulty")
    private boolean isFaulty;
    @SerializedName(value = "sender")
    private String sender;
    @SerializedName(value = "recipient")
    private String recipient;

    public String getEmail() {
        return email;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getFromCountry() {
        return fromCountry;
    }

    public String getFromZip() {
        return fromZip;
    }

    public long getId() {
        return id;
    }

    public DateTime getLoggingStartTime() {
        return loggingStartTime;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRecipient() {
        return recipient;
    }

    public double getRecordedMaxTemperature() {
        return recordedMaxTemperature;
    }

    public double getRecordedMinTemperature() {
        return recordedMinTemperature;
    }

    public String getSender() {
        return sender;
    }

    public double getTemperatureHigherLimit() {
        return temperatureHigherLimit;
    }

    public double getTemperatureLowerLimit() {
        return temperatureLowerLimit;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getToCountry() {
        return toCountry;
    }

    public String getToZip() {
        return toZip;
    }

    public boolean isFaulty() {
        return isFaulty;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The boolean setter writes the isFaulty field directly. Its parameter drops the "is" prefix.
     */
    public void setFaulty(boolean faulty) {
        isFaulty = faulty;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public void setFromCountry(String fromCountry) {
        this.fromCountry = fromCountry;
    }

    public void setFromZip(String fromZip) {
        this.fromZip = fromZip;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLoggingStartTime(DateTime loggingStartTime) {
        this.loggingStartTime = loggingStartTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setRecordedMaxTemperature(double recordedMaxTemperature) {
        this.recordedMaxTemperature = recordedMaxTemperature;
    }

    public void setRecordedMinTemperature(double recordedMinTemperature) {
        this.recordedMinTemperature = recordedMinTemperature;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTemperatureHigherLimit(double temperatureHigherLimit) {
        this.temperatureHigherLimit = temperatureHigherLimit;
    }

    public void setTemperatureLowerLimit(double temperatureLowerLimit) {
        this.temperatureLowerLimit = temperatureLowerLimit;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public void setToCountry(String toCountry) {
        this.toCountry = toCountry;
    }

    public void setToZip(String toZip) {
        this.toZip = toZip;
    }

    /**
     * Comparison covers all eighteen fields, doubles and the DateTime included. Two products with
     * the same id but any other difference are unequal.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * With false, transient fields are excluded, matching reflectionEquals. The hash shifts
     * whenever a setter changes any field.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this, false);
    }

}
