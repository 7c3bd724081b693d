/*
 * Holds a non-resettable status reply and prints its error code, token and four nested config
 * parts as CRLF-separated lines.
 */
package unnamed;

public class NonResettableStatus {
	public int errorCode;
	public int token;
	/**
	 * The nested parts are created eagerly, so toString prints their own text rather than null
	 * unless a field is reassigned.
	 */
	public ParamsHolder swdt = new ParamsHolder();
	public TempScales tempScales = new TempScales();
	public EventConfig eventConfig = new EventConfig();
	public CpuFreqConfig cpuFreqConfig = new CpuFreqConfig();
	
	@Override
	public String toString() {
		// The labels are literal strings, so the snake_case names in the output do not follow
		// renamed fields.
		return new StringBuilder()
			.append("{classname : GET_NON_RESETABLE_V28").append(", \r\n")
			.append("errorCode : ").append(errorCode).append(", \r\n")
			.append("token : ").append(token).append(", \r\n")
			.append("swdt : ").append(swdt).append(", \r\n")
			.append("temp_scales : ").append(tempScales).append(", \r\n")
			.append("event_config : ").append(eventConfig).append(" \r\n")
			.append("cpu_freq_config : ").append(cpuFreqConfig).append(" \r\n")
			.append('}')
			.toString();
	}
}
