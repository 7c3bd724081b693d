/*
 * Holds one LedParam per LED event type, sized by the index of LE_MAXIMUM_VALUE, and prints them
 * as a listing in which each entry is labelled with its matching event type.
 */
package unnamed;

public class AllLedParams
{
    public LedParam[] leds;


    public AllLedParams()
    {
        // Every slot is filled here, so toString and other callers can read any entry without a
        // null check.
        leds = new LedParam[LedEventType.LE_MAXIMUM_VALUE.index];
        for (int i = 0; i < leds.length; i++) {
            leds[i] = new LedParam();
        }
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("classname : DATA_ALL_LED_PARAM_T");
        sb.append(", \r\n");
        for (int i = 0; i < leds.length; i++) {
            sb.append("data_");
            // look up the event type for this index among the first 11 types, else fall back
            LedEventType[] types = LedEventType.values();
            LedEventType type = LedEventType.LE_no_NFC_Activity;
            // Only the first 11 enum constants are searched, so any index that matches none of
            // them keeps the LE_no_NFC_Activity label.
            for (int j = 0; j < 11; j++) {
                if (i == types[j].index) {
                    type = types[j];
                    break;
                }
            }
            sb.append(type);
            sb.append(" : ");
            sb.append(leds[i]);
            sb.append(", \r\n");
        }
        sb.append('}');
        return sb.toString();
    }
}
