/*
 * Holds a decoded NON_RESETTABLE_CONFIG_BC_T response: an error code and token followed by five
 * nested config sections. toString renders every field, one per line, for logging.
 */
package unnamed;

/**
 * <pre>{@code
 * typedef struct NON_RESETTABLE_CONFIG_BC_T
 {
 RFID_CONFIG_T rfid;
 SWDT_CONFIG_T swdt;
 TEMP_SCALES_T temp_scales;
 EVENT_STREAM_CONFIG_T event_config;
 CPU_FREQ_CONFIG_T cpu_freq_config;
 }
 NON_RESETTABLE_CONFIG_BC_T;
 }</pre>
 */

public class GetNonResettableT {

    public int errorCode;
    public int token;
    /**
     * Each section is allocated when the object is built, so a parser can assign into its fields
     * without null checks and toString never prints null for a section.
     */
    public RfidConfig rfid = new RfidConfig();
    public SwdtConfig swdt =  new SwdtConfig();
    public TempScales tempScales =  new TempScales();
    public EventStreamConfig eventConfig =  new EventStreamConfig();
    public CpuFreqConfig cpuFreqConfig =  new CpuFreqConfig();

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{classname : GET_NON_RESETABLE_T");
        sb.append(", \r\n").append("errorCode : ").append(errorCode);
        sb.append(", \r\n").append("token : ").append(token);
        sb.append(", \r\n").append("rfid : ").append(rfid);
        sb.append(", \r\n").append("swdt : ").append(swdt);
        sb.append(", \r\n").append("temp_scales : ").append(tempScales);
        sb.append(", \r\n").append("event_config : ").append(eventConfig);
        sb.append(" \r\n").append("cpu_freq_config : ").append(cpuFreqConfig);
        sb.append(" \r\n").append('}');
        return sb.toString();
    }
}
