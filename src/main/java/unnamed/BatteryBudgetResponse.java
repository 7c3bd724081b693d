/*
 * Carries a battery-budget reply with an error code, a token, a budget message and a budget
 * config; toString prints the first three as brace-wrapped "name : value" entries separated by
 * commas and CRLF.
 */
package unnamed;

public class BatteryBudgetResponse {

    public int errorCode;

    public int token;

    public BatteryBudgetMessage bbs;
    public BatteryBudgetConfig budgetConfig;

    @Override
    public String toString() {
        StringBuilder result = StringBuilderUtils.newBuilderWithTwo("{classname : MSG_ID_GET_BATTERY_BUDGET_T", ", \r\n", "errorCode : ");
        StringBuilderUtils.appendThree(result, errorCode, ", \r\n", "token : ");
        StringBuilderUtils.appendThree(result, token, ", \r\n", "bbs : ");
        result.append(bbs).append(" \r\n");
        result.append('}');
        return result.toString();
    }
}
