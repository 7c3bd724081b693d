/*
 * Holds a debug battery budget reply, made of an error code, a token and two
 * GetBatteryBudgetResponse2 sets, one of them weights. toString formats it as brace-wrapped "name
 * : value" lines separated by CRLF.
 */
package unnamed;

public class DebugBatteryBudget
{
    public int errorCode;
    public int token;

    public GetBatteryBudgetResponse2 bbs;
    public GetBatteryBudgetResponse2 bbsWeights;

    @Override
    public String toString()
    {
        StringBuilder builder =
                StringBuilderUtils.newBuilderWithTwo("{classname : DEBUG_BATTERY_BUDGET_T_v28_bh2", ", \r\n", "errorCode : ");
        StringBuilderUtils.appendThree(builder, errorCode, ", \r\n", "token : ");
        StringBuilderUtils.appendThree(builder, token, ", \r\n", "bbs : ");
        // The nested sets print through their own toString, and a null set prints as the text
        // null.
        builder.append(bbs);
        builder.append(", \r\n");
        builder.append("bbsWeights : ");
        builder.append(bbsWeights);
        builder.append(" \r\n");
        builder.append('}');
        return builder.toString();
    }
}
