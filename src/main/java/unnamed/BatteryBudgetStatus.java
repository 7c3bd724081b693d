/*
 * Holds a battery budget reply with an error code, a token and two BatteryBudgetMessage parts,
 * which toString prints as CRLF-separated "name : value" lines.
 */
package unnamed;

public class BatteryBudgetStatus {
	public int errorCode;
	public int bbsToken;
	public BatteryBudgetMessage bbs;
	public BatteryBudgetMessage bbsWeights;
	
	@Override
	public String toString() {
		// The bbsToken field prints under the label "token", and both nested messages print
		// through their own toString.
		return new StringBuilder()
			.append("{classname : DEBUG_BATTERY_BUDGET_T_v28_bat").append(", \r\n")
			.append("errorCode : ").append(errorCode).append(", \r\n")
			.append("token : ").append(bbsToken).append(", \r\n")
			.append("bbs : ").append(bbs).append(", \r\n")
			.append("bbsWeights : ").append(bbsWeights).append(" \r\n")
			.append('}')
			.toString();
	}
}
