/*
 * Holds an error code, a token and a battery-budget message, and renders them as a brace-wrapped
 * text block with one CRLF-separated line per field.
 */
package unnamed;

public class BatteryBudgetTest {
    public int errorCode;
    public int token;
    public BatteryBudgetMessage bbs;

    @Override
    public String toString() {
        StringBuilder sb = StringBuilderUtils.newBuilderWithTwo("{classname : DEBUG_BATTERY_BUDGET_T", ", \r\n", "errorCode : ");
        StringBuilderUtils.appendThree(sb, errorCode, ", \r\n", "token : ");
        StringBuilderUtils.appendThree(sb, token, ", \r\n", "bbs : ");
        sb.append(bbs).append(" \r\n");
        sb.append('}');
        return sb.toString();
    }
}
