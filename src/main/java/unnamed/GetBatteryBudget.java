package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * <pre>{@code
 *  typedef struct BATTERY_BUDGET_RESPONSE_T
 *{
 *    int      error_code;     ///< See @ref MessageCode
 *    int      token;          ///< See @ref gpToken
 *	  BATTERY_BUDGET_CONFIG_T bbs;
 *	  }
 *	 BATTERY_BUDGET_RESPONSE_T;
 *	  typedef struct BATTERY_BUDGET_CONFIG_T{
 *	  unsigned char lebleState;
 *	  unsigned int recordCount;
 *	  unsigned int currentThreshold;
 *	  unsigned int voltageThreshold;
 *	  unsigned int currentLeble1;
 *	  unsigned int currentLeble2;
 *	  unsigned int currentLeble3;
 *	  unsigned int currentDefault ;
 *	 }
 *	}</pre>
 */

public class GetBatteryBudget extends BaseMessage {

    /**
     * Decoded body of the last parsed response; it stays null until parse() runs.
     */
    public ResponseStructure responseStructure;

    public GetBatteryBudget() {
        this.messageId = MessageType3.APP_MSG_ID_GET_BATTERY_BUDGET;
}

    /**
     * The base class parses first, and then the same raw bytes are decoded again from offset 2
     * into responseStructure.
     */
    @Override
    public ParsedResponse parse(byte[] rawByteBuffer) {
        super.parse(rawByteBuffer);
        responseStructure = new ResponseStructure(rawByteBuffer);
        return this;
    }

@Override
public int getLength() {
    // 2 leading bytes, then error_code and token (4 + 4), the one-byte state and seven ints (1 +
    // 28): 2 + 8 + 29 = 39.
    return 39;
}

@Override
public String toString() {
    StringBuilder sb = new StringBuilder("{classname : GetBatteryBudget");
    sb.append(", \r\n").append("responseStructure : ").append(responseStructure).append(" \r\n");
    sb.append('}');
    return sb.toString();
}

/**
 * <pre>{@code
 *  typedef struct BATTERY_BUDGET_RESPONSE_T
 *{
 *    int      error_code;     ///< See @ref MessageCode
 *    int      token;          ///< See @ref gpToken
 *    BATTERY_BUDGET_CONFIG_T bbs;
 *    }
 *	BATTERY_BUDGET_RESPONSE_T;
 *	typedef struct BATTERY_BUDGET_CONFIG_T{
 *	unsigned char lebleState;
 *	unsigned int recordCount;
 *	unsigned int currentThreshold;
 *	unsigned int voltageThreshold;
 *	unsigned int currentLeble1;
 *	unsigned int currentLeble2;
 *	unsigned int currentLeble3;
 *	unsigned int currentDefault ;
 *	}
 *	}</pre>
 */
public static class ResponseStructure {

    public BatteryBudgetResponse config;

    /**
     * A buffer shorter than 39 bytes makes ByteBuffer throw BufferUnderflowException partway
     * through, leaving config partly filled.
     */
    public ResponseStructure(byte[] rawByteBuffer) {
        ByteBuffer readBuffer = ByteBuffer.wrap(rawByteBuffer);
        readBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The first two bytes are skipped, so error_code is read from offset 2.
        readBuffer.position(2);
        BatteryBudgetResponse response = new BatteryBudgetResponse();
        config = response;
        response.budgetConfig = new BatteryBudgetConfig();
        response.errorCode = readBuffer.getInt();
        response.token = readBuffer.getInt();
        BatteryBudgetConfig budgetConfig = response.budgetConfig;
        // The fields are read back to back with no alignment padding, so recordCount starts at
        // offset 11, right after this single byte.
        budgetConfig.levelState = readBuffer.get();
        // The C fields are unsigned, but the Java int is signed: values above 0x7FFFFFFF read as
        // negative.
        budgetConfig.recordCount = readBuffer.getInt();
        budgetConfig.currentThreshold = readBuffer.getInt();
        budgetConfig.voltageThreshold = readBuffer.getInt();
        budgetConfig.currentLevel1 = readBuffer.getInt();
        budgetConfig.currentLevel2 = readBuffer.getInt();
        budgetConfig.currentLevel3 = readBuffer.getInt();
        budgetConfig.currentDefault = readBuffer.getInt();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{classname : ResponseStructure");
        sb.append(", \r\n").append("config : ").append(config).append(" \r\n");
        sb.append('}');
        return sb.toString();
    }

    public ResponseStructure() {}
}}
