/*
 * Groups a configuration reply's error code and token with its nested configuration,
 * running-state, target-logger and shipping structures. toString formats them as a listing inside
 * braces that embeds each nested object's own toString.
 */
package unnamed;

/**
 * RCRT: APP_GET_CONFIG_T
 * <p>
 * <p>
 * Data structure: Configuration of the reader and target logger.
 * <p>
 */
public class GetConfigResponse4 {
	public int errorCode;
	public int token;

	public SetConfigMessage bcState;

	public RunningStateMessage rs;

	public RunningStateData rsd;

	public LoggerTargetState sTargetLoggerState;

	public DecorMessage shipping;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{classname : APP_GET_CONFIG_T").append(", \r\n");
		// The structure size is printed as a fixed 249, not computed from the fields.
		sb.append("structureSize : ").append(249).append(", \r\n");
		sb.append("errorCode : ").append(errorCode).append(", \r\n");
		sb.append("token : ").append(token).append(", \r\n");
		sb.append("bc : ").append(bcState).append(", \r\n");
		sb.append("rs : ").append(rs).append(", \r\n");
		sb.append("rsd : ").append(rsd).append(", \r\n");
		sb.append("sTargetLoggerState : ").append(sTargetLoggerState).append(", \r\n");
		sb.append("shipping : ").append(shipping).append(" \r\n");
		sb.append('}');
		return sb.toString();
	}
}
