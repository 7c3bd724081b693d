/*
 * Builds sample objects in memory: one product, four readings whose shipments carry hand-picked or
 * random measurements, and a list of recorded temperatures tied to a given product id. Every
 * method is static and returns new objects on each call, with times read from the clock at call
 * time, so results differ between calls in their timestamps and, for the large reading, in its
 * values.
 */
package de.quavarix.receiver.utils;

import de.quavarix.receiver.model.Measurement;
import de.quavarix.receiver.model.Product;
import de.quavarix.receiver.model.Reading;
import de.quavarix.receiver.model.RecordedTemperature;
import de.quavarix.receiver.model.Shipment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

public class DummyDataCreator {

    /**
     * Addresses, contact details and limits are literal sample values; the logging start time is
     * the moment of the call.
     */
    public static Product createDummyProduct() {
        Product product = new Product();
        product.setName("Dummy");
        product.setSender("Sample Sender");
        product.setFromAddress("Sample Street 1");
        product.setFromCountry("India");
        product.setFromZip("10001");
        product.setRecipient("Sample Recipient");
        product.setToAddress("Sample Street 2");
        product.setToCountry("India");
        product.setToZip("10002");
        product.setRecordedMaxTemperature(5.0);
        product.setRecordedMaxTemperature(2.0);
        product.setTemperatureHigherLimit(10.0);
        product.setTemperatureLowerLimit(3.0);
        product.setFaulty(false);
        product.setEmail("info@recipient.example");
        product.setLoggingStartTime(new DateTime());
        product.setPhoneNumber("+00 0000 000");
        return product;
    }

    /**
     * Makes one entry for productId timed now plus timeOffset seconds, so entries built in one
     * pass follow the order of their offsets.
     */
    private static RecordedTemperature createDummyReading(long productId, int timeOffset,
                                                          int temperature) {
        RecordedTemperature recordedTemperature = new RecordedTemperature();
        recordedTemperature.setProductId(productId);
        recordedTemperature.setRecordedTime(DateTime.now().plusSeconds(timeOffset));
        recordedTemperature.setTemperature(temperature);

        return recordedTemperature;
    }

    /**
     * Twenty-one measurements between 2.0 and 4.0, every one outside the limit range of -20 to -5,
     * with log interval 20.
     */
    public static Reading createDummyReading1() {

        Measurement[] measurements = new Measurement[]{
                new Measurement(3.0f, 1, true),
                new Measurement(4.0f, 1, true),
                new Measurement(3.5f, 1, true),
                new Measurement(3.2f, 1, true),
                new Measurement(3.6f, 1, true),
                new Measurement(3.4f, 1, true),
                new Measurement(3.55f, 1, true),
                new Measurement(2.7f, 1, true),
                new Measurement(2.0f, 1, true),
                new Measurement(2.5f, 1, true),
                new Measurement(2.2f, 1, true),
                new Measurement(3.2f, 1, true),
                new Measurement(2.0f, 1, true),
                new Measurement(4.0f, 1, true),
                new Measurement(3.5f, 1, true),
                new Measurement(3.2f, 1, true),
                new Measurement(2.0f, 1, true),
                new Measurement(4.0f, 1, true),
                new Measurement(3.5f, 1, true),
                new Measurement(3.2f, 1, true),
                new Measurement(2.0f, 1, true),
        };

        Shipment shipment = new Shipment.Builder("X243C", "Fish", "Alaska", "Germany")
                .custom("Keep cold!!")
                .loggingStartTime(DateTime.now())
                .temperatureLimits(-20, -5)
                .logInterval(20)
                .measurements(Arrays.asList(measurements))
                .build();


        // The reading time is a second clock read taken after the shipment's logging start; only
        // this sample is set archived and not synchronised, while the others keep the Reading
        // constructor's defaults.
        Reading reading = new Reading(DateTime.now(), shipment);
        reading.setArchived(true);
        reading.setSynchronised(false);
        return reading;

    }

    /**
     * Five values from 8.0 to 15.0 against limits 5 and 15, so all lie within the range and 15.0
     * sits exactly on its edge.
     */
    public static Reading createDummyReading2() {

        Measurement[] measurements = new Measurement[]{
                new Measurement(10.0f, 1, true),
                new Measurement(15.0f, 1, true),
                new Measurement(8.0f, 1, true),
                new Measurement(9.0f, 1, true),
                new Measurement(8.0f, 1, true),
        };

        Shipment shipment = new Shipment.Builder("Asd3C", "Mango", "India", "Germany")
                .custom("Yumm!!")
                .loggingStartTime(DateTime.now())
                .temperatureLimits(5, 15)
                .logInterval(20)
                .measurements(Arrays.asList(measurements))
                .build();

        return new Reading(DateTime.now(), shipment);

    }

    /**
     * Five values against limits 0 and 20: -7.0 falls below the range, while 1.0, 3.0, 15.0 and
     * 17.0 lie inside it.
     */
    public static Reading createDummyReading3() {

        Measurement[] measurements = new Measurement[]{
                new Measurement(1.0f, 1, true),
                new Measurement(-7.0f, 1, true),
                new Measurement(3.0f, 1, true),
                new Measurement(15.0f, 1, true),
                new Measurement(17.0f, 1, true),
        };

        Shipment shipment = new Shipment.Builder("445FF", "Honey", "Germany", "India")
                .custom("Beee!!")
                .loggingStartTime(DateTime.now())
                .temperatureLimits(0, 20)
                .logInterval(10)
                .measurements(Arrays.asList(measurements))
                .build();

        return new Reading(DateTime.now(), shipment);
    }

    public static Reading createDummyReadingLarge() {

        ArrayList<Measurement> measurements = new ArrayList<>();

        Measurement measurement;
        for (int i = 0; i < 1000; i++) {
            // Math.random() is in [0, 1), so scaling by 30 and truncating gives whole numbers 0 to
            // 29; values 21 to 29 lie above the limit of 20 set below.
            measurement = new Measurement((int) (Math.random() * 30), 1, true);
            measurements.add(measurement);
        }

        // Same shipment details as createDummyReading3, differing only in its 1000 measurements.
        Shipment shipment = new Shipment.Builder("445FF", "Honey", "Germany", "India")
                .custom("Beee!!")
                .loggingStartTime(DateTime.now())
                .temperatureLimits(0, 20)
                .logInterval(10)
                .measurements(measurements)
                .build();

        return new Reading(DateTime.now(), shipment);
    }

    /**
     * Seven entries at offsets 5 to 35 seconds in steps of 5, with temperatures 6, 8, 9, 8, 4, 5,
     * 4 in that order.
     */
    public static List<RecordedTemperature> createDummyRecordedTemp(long productId) {
        // The capacity of 5 is only a starting size; the list grows to hold all seven entries.
        List<RecordedTemperature> recordedTemperatureList = new ArrayList<>(5);
        recordedTemperatureList.add(createDummyReading(productId, 5, 6));
        recordedTemperatureList.add(createDummyReading(productId, 10, 8));
        recordedTemperatureList.add(createDummyReading(productId, 15, 9));
        recordedTemperatureList.add(createDummyReading(productId, 20, 8));
        recordedTemperatureList.add(createDummyReading(productId, 25, 4));
        recordedTemperatureList.add(createDummyReading(productId, 30, 5));
        recordedTemperatureList.add(createDummyReading(productId, 35, 4));

        return recordedTemperatureList;
    }
}
