/*
 * Parses a 74-byte little-endian battery-budget reply into a BatteryBudgetStatus with errorCode,
 * bbsToken and two BatteryBudgetMessage blocks, bbs and bbsWeights. parse runs the base-class
 * parse first and then builds responseStructure from the same array, so responseStructure stays
 * null until parse runs.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GetBatteryBudgetV28Response extends BaseMessage2 {

    public static class ResponseStructure {
        public BatteryBudgetStatus config;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{")
                    .append("classname : ")
                    .append(GetBatteryBudgetV28Response.ResponseStructure.class.getSimpleName())
                    .append(", \r\n")
                    .append("config : ")
                    .append(config)
                    .append(" \r\n")
                    .append('}');
            return sb.toString();
        }

        /**
         * Little-endian layout: a 2-byte header, errorCode and bbsToken as ints, then two BatteryBudgetMessage
         * blocks. Against the 74-byte payload, 64 bytes remain for the two blocks.
         */
        public ResponseStructure(byte[] bb) {
            ByteBuffer buffer = ByteBuffer.wrap(bb);
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            // skip header
            buffer.position(2 + 0);

            config = new BatteryBudgetStatus();
            config.bbs = new BatteryBudgetMessage();
            config.bbsWeights = new BatteryBudgetMessage();

            config.errorCode = buffer.getInt();
            config.bbsToken = buffer.getInt();

            // Both blocks are filled by readFrom on one shared buffer, bbs first and bbsWeights
            // second, starting after bbsToken at offset 10.
            config.bbs.readFrom(buffer);
            config.bbsWeights.readFrom(buffer);
        }
    }

    public GetBatteryBudgetV28Response() {
        messageId = MessageType.APP_MSG_ID_GET_BATTERY_BUDGET;
    }

    @Override
    public int getPayloadLength() {
        // 74 = 2-byte header + 8 bytes for two ints + 64 bytes for the BatteryBudgetMessage blocks.
        return 74;
    }

    public ResponseStructure responseStructure;

    @Override
    public ParsedResponse parse(byte[] data) {
        super.parse(data);
        responseStructure = new ResponseStructure(data);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The classname entry is the fixed string GetBatteryBudgetV28_bat rather than the simple
        // class name, so renaming the class does not change this output.
        sb.append("{")
          .append("classname : ").append("GetBatteryBudgetV28_bat").append(", \r\n")
          .append("responseStructure : ").append(responseStructure).append(" \r\n")
          .append('}');
        return sb.toString();
    }
}
