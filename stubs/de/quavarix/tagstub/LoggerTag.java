package de.quavarix.tagstub;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the temperature-logger tag (an NFC-A device, not available off hardware): it keeps
 * its own configuration and measurements and answers each request frame the way the app's
 * engine (unnamed.*) encodes and decodes it. Requests: GETCONFIG 48 00, GETMEASUREMENTS 46 00
 * offLo offHi. Replies: [id][direction 1][u32 LE error code][payload]; the payload layouts follow
 * unnamed.DeviceInfoResponse.parse and unnamed.GetMeasurementsMessage.ResponseStructure.
 * tag() gives the android.nfc.Tag for it; ShadowNfcA routes NfcA I/O on that tag here.
 */
public class LoggerTag {

    static final int GETMEASUREMENTS = 70;
    static final int GETCONFIG = 72;
    /** Firmware status codes (unnamed.MessageCode) for requests it cannot answer. */
    static final int MSG_ERR_UNKNOWN_COMMAND = 0x10007;
    static final int MSG_ERR_INVALID_COMMAND_SIZE = 0x1000d;
    /** Samples per GETMEASUREMENTS reply at most; the reader asks again from offset + n. */
    static final int SAMPLES_PER_REPLY = 120;

    private static final Map<String, LoggerTag> REGISTRY = new ConcurrentHashMap<>();

    /** The 7-byte NFC-A UID (the Tag id); GETCONFIG carries it as 8 bytes with BCC0 at index 3. */
    public final byte[] uid;
    public int token;
    // BC_T
    public int firstEpochStart;
    /** Log interval in seconds. */
    public int epochSleepTime;
    public int maxRecordingDuration;
    public int maxSampleCount;
    /** Limits in 0.1 °C. */
    public int validMinimum;
    public int validMaximum;
    // RS_T
    public int startTime;
    /** RSD_T current time in seconds; 0 = the wall clock at the time of the reply. */
    public int chipTime;
    /** Target logger state: 0 idle, 1..3 logging, 4 and up stopped/finished. */
    public int loggerState;
    // Shipping text, sent tab separated.
    public String product = "";
    public String sender = "";
    public String recipient = "";
    public String custom = "";
    /** Measurements in 0.1 °C (int16). */
    public final List<Short> measurements = new ArrayList<>();

    private int errorCode;
    private int answersLeft = -1;
    private boolean mute;

    public LoggerTag(byte[] uid) {
        if (uid.length != 7) {
            throw new IllegalArgumentException("NfcA UID of 7 bytes expected");
        }
        this.uid = uid.clone();
    }

    public LoggerTag addMeasurements(int... tenthsOfDegree) {
        for (int value : tenthsOfDegree) {
            measurements.add((short) value);
        }
        return this;
    }

    /** Every later request is answered with this status code and no payload; 0 answers normally. */
    public synchronized void answerError(int code) {
        errorCode = code;
    }

    /** Answers n more requests, then is gone (TagLostException / connect fails); n < 0: never. */
    public synchronized void loseAfter(int n) {
        answersLeft = n;
    }

    /** Answers n more requests, then stays in the field but answers none (IOException, as a transceive timeout). */
    public synchronized void muteAfter(int n) {
        answersLeft = n;
        mute = true;
    }

    synchronized boolean isPresent() {
        return mute || answersLeft != 0;
    }

    /** An NFC-A Tag with this UID (SAK 00, ATQA 44 00: a Type 2 tag); registers this stand-in for it. */
    public Tag tag() {
        Bundle extras = new Bundle();
        extras.putShort("sak", (short) 0);
        extras.putByteArray("atqa", new byte[]{0x44, 0x00});
        REGISTRY.put(hex(uid), this);
        return Tag.createMockTag(uid, new int[]{TagTechnology.NFC_A}, new Bundle[]{extras}, 0L);
    }

    /** The stand-in registered for the tag's id, or null. */
    public static LoggerTag forTag(Tag tag) {
        return tag == null ? null : REGISTRY.get(hex(tag.getId()));
    }

    public synchronized byte[] transceive(byte[] request) throws IOException {
        if (answersLeft == 0) {
            throw mute ? new IOException("Transceive failed") : new TagLostException("Tag was lost.");
        }
        if (answersLeft > 0) {
            answersLeft--;
        }
        int id = request.length == 0 ? 0 : request[0] & 0xFF;
        if (errorCode != 0) {
            return header(id, errorCode, 0).array();
        }
        if (id == GETCONFIG) {
            return request.length == 2 ? config() : header(id, MSG_ERR_INVALID_COMMAND_SIZE, 0).array();
        }
        if (id == GETMEASUREMENTS) {
            return request.length == 4 ? measurements((request[2] & 0xFF) | (request[3] & 0xFF) << 8)
                    : header(id, MSG_ERR_INVALID_COMMAND_SIZE, 0).array();
        }
        return header(id, MSG_ERR_UNKNOWN_COMMAND, 0).array();
    }

    /** GET_CONFIG_T: token, UID, BC_T, RS_T, WRITE_PROTECTED_T, RSD_T, logger state, shipping, DECOR extra. */
    private byte[] config() {
        ByteBuffer b = header(GETCONFIG, 0, 4 + 8 + 44 + 56 + 44 + 28 + 4 + 136 + 36);
        b.putInt(token);
        b.put(uid, 0, 3).put((byte) (0x88 ^ uid[0] ^ uid[1] ^ uid[2])).put(uid, 3, 4);
        // BC_T: firstEpochStart, epochSleepTime, maxRecordingDuration, energySaving, maxSampleCount,
        // validMin, validMax, time, firstEpochStartRelative, 2 reserved
        putInts(b, firstEpochStart, epochSleepTime, maxRecordingDuration, 0, maxSampleCount,
                validMinimum, validMaximum, 0, 0, 0, 0);
        int min = 0;
        int max = 0;
        boolean valid = true;
        for (int i = 0; i < measurements.size(); i++) {
            int v = measurements.get(i);
            min = i == 0 ? v : Math.min(min, v);
            max = i == 0 ? v : Math.max(max, v);
            valid &= v >= validMinimum && v <= validMaximum;
        }
        // RS_T: startTime .. totalNonMeasurementsEventsInStorage, attainedMin, attainedMax, valid,
        // intentionallyDisconnectBattery
        putInts(b, startTime, 0, 0, 0, 0, 0, 0, 0, 0, 0, min, max, valid ? 1 : 0, 0);
        b.position(b.position() + 44); // WRITE_PROTECTED_T, all zero
        int now = chipTime != 0 ? chipTime : (int) (System.currentTimeMillis() / 1000);
        int first = startTime > 0 ? startTime : firstEpochStart + epochSleepTime;
        int last = measurements.isEmpty() ? 0 : first + (measurements.size() - 1) * epochSleepTime;
        // RSD_T: storage counter, remainingTimeToWakeUpCall, currentTime, lastMeasurementTime,
        // attainedBreachesCurrentEpoch, bod, resetOccurred
        putInts(b, measurements.size(), 0, now, last, 0, 0, 0);
        b.putInt(loggerState);
        byte[] text = String.join("\t", product, sender, recipient, custom).getBytes(StandardCharsets.UTF_8);
        int length = Math.min(text.length, 135);
        b.put((byte) length).put(text, 0, length).position(b.position() + 135 - length);
        // no free words; the DECOR extra block (9 big-endian ints) stays zero
        return b.array();
    }

    /** APP_GET_MEASUREMENTS_T from offset: offset u16, n u8, 3 header bytes, n int16 in 0.1 °C. */
    private byte[] measurements(int offset) {
        int n = Math.max(0, Math.min(SAMPLES_PER_REPLY, measurements.size() - offset));
        ByteBuffer b = header(GETMEASUREMENTS, 0, 2 + 1 + 3 + 2 * n);
        b.putShort((short) offset).put((byte) n).put(new byte[3]);
        for (int i = 0; i < n; i++) {
            b.putShort(measurements.get(offset + i));
        }
        return b.array();
    }

    /** A little-endian reply buffer with [id][direction][error] written and room for the payload. */
    private static ByteBuffer header(int id, int error, int payloadLength) {
        ByteBuffer b = ByteBuffer.allocate(2 + 4 + payloadLength).order(ByteOrder.LITTLE_ENDIAN);
        return b.put((byte) id).put((byte) 1).putInt(error);
    }

    private static void putInts(ByteBuffer b, int... words) {
        for (int w : words) {
            b.putInt(w);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }
}
