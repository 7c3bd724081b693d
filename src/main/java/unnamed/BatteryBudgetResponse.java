package unnamed;

public class BatteryBudgetResponse {

    public int errorCode;

    public int token;

    public BatteryBudget bbs;

    @Override
    public String toString() {
        // Debug string in the files' brace format; a null bbs prints as "null".
        StringBuilder result = StringBuilders.start("{classname : MSG_ID_GET_BATTERY_BUDGET_T", ", \r\n", "errorCode : ");
        StringBuilders.appendInt(result, errorCode, ", \r\n", "token : ");
        StringBuilders.appendInt(result, token, ", \r\n", "bbs : ");
        result.append(bbs).append(" \r\n");
        result.append('}');
        return result.toString();
    }
}
