package unnamed;

/**
 * LED events of the LED-timer table (DATA_ALL_LED_PARAM_T has one LedParam per event index below
 * LE_MAXIMUM_VALUE). The code names only these two constants; the firmware's other events are
 * not known, so the table here has one entry.
 */
public enum LedEventType {
    LE_no_NFC_Activity(0),
    /**
     * The index of LE_MAXIMUM_VALUE is the table size, one past the last event.
     */
    LE_MAXIMUM_VALUE(1);

    public final int index;

    LedEventType(int index) {
        this.index = index;
    }
}
