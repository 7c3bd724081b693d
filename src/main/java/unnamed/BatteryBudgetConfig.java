/*
 * Holds the battery budget values as public fields that callers fill and read. toString renders
 * them as a brace-wrapped record labelled BATTERY_BUDGET_T.
 */
package unnamed;

/**
 * Battery budget state of GetBatteryBudget (current protocol): level state byte, then seven
 * 32-bit words.
 */
public class BatteryBudgetConfig {
    public byte levelState;
    public int recordCount;
    public int currentThreshold;
    public int voltageThreshold;
    public int currentLevel1;
    public int currentLevel2;
    public int currentLevel3;
    public int currentDefault;

    @Override
    public String toString() {
        // Each field goes on its own CRLF-separated line, with levelState printed as a signed
        // byte.
        return "{classname : BATTERY_BUDGET_T, \r\nlevelState : " + levelState + ", \r\nrecordCount : " + recordCount
                + ", \r\ncurrentThreshold : " + currentThreshold + ", \r\nvoltageThreshold : " + voltageThreshold
                + ", \r\ncurrentLevel1 : " + currentLevel1 + ", \r\ncurrentLevel2 : " + currentLevel2
                + ", \r\ncurrentLevel3 : " + currentLevel3 + ", \r\ncurrentDefault : " + currentDefault + " \r\n}";
    }
}
