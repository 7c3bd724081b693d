/*
 * Decodes the battery-budget reply. parse lets the base message handle the raw bytes, then builds
 * a ResponseStructure that reads a little-endian error code, a token and two budget blocks into
 * one DebugBatteryBudget. Both toString methods print nested brace-delimited text.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GetBatteryBudgetResponse extends BaseMessage {
    public ResponseStructure responseStructure;

    public GetBatteryBudgetResponse() {
        super.messageId = AppMessageId.APP_MSG_ID_GET_BATTERY_BUDGET;
    }

    @Override // unnamed.BaseMessage
    public ParsedResponse parse(byte[] bArr) {
        // Base parsing runs first; the structure is then read from the same full array, not from a
        // slice of it.
        super.parse(bArr);
        this.responseStructure = new ResponseStructure(bArr);
        return this;
    }

    @Override
    public int getPayloadLength() {
        return 90;
    }

    public static class ResponseStructure {
        public DebugBatteryBudget config;

        public ResponseStructure(byte[] bArr) {
            ByteBuffer wrap = ByteBuffer.wrap(bArr);
            wrap.order(ByteOrder.LITTLE_ENDIAN);
            // The first two bytes are skipped, so errorCode sits at bytes 2–5 and token at 6–9;
            // bytes 02 00 00 00 at offset 2 give errorCode 2.
            wrap.position(2);
            DebugBatteryBudget responseConfig = new DebugBatteryBudget();
            this.config = responseConfig;
            responseConfig.bbs = new GetBatteryBudgetResponse2();
            responseConfig.bbsWeights = new GetBatteryBudgetResponse2();
            // If bArr holds fewer than 10 bytes, these getInt calls throw
            // BufferUnderflowException.
            responseConfig.errorCode = wrap.getInt();
            responseConfig.token = wrap.getInt();
            // bbs and then bbsWeights read back to back from offset 10, each advancing the shared
            // buffer position.
            responseConfig.bbs.readFrom(wrap);
            responseConfig.bbsWeights.readFrom(wrap);
        }

        @Override
        public String toString() {
            StringBuilder sb = StringBuilderUtils.newBuilderWithTwo("{classname : ResponseStructure", ", \r\n", "config : ");
            sb.append(this.config);
            sb.append(" \r\n");
            sb.append('}');
            return sb.toString();
        }
    }

    @Override // java.lang.Object, unnamed.BaseMessage
    public String toString() {
        StringBuilder sb = StringBuilderUtils.newBuilderWithTwo("{classname : GetBatteryBudgetV28_bh2", ", \r\n", "responseStructure : ");
        sb.append(this.responseStructure);
        sb.append(" \r\n");
        sb.append('}');
        return sb.toString();
    }
}
