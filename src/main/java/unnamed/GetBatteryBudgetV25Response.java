/*
 * Parses a 42-byte little-endian battery-budget reply into a BatteryBudgetTest that holds
 * errorCode, token and eight int counters in a BatteryBudgetMessage, and converts it into a
 * GetBatteryBudget DTO. parse first runs the base-class parse and then builds ResponseStructure
 * from the same byte array, so responseStructure is null until parse has run. toRequest depends on
 * that: it copies the header, data and parsed counters into the new DTO and wraps it in DtoWrapper
 * objects tagged with ApiVersion values.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GetBatteryBudgetV25Response extends BaseMessage2 {

    public static class ResponseStructure {
        public BatteryBudgetTest config;

        public ResponseStructure() {
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{")
                    .append("classname : ")
                    .append(GetBatteryBudgetV25Response.ResponseStructure.class.getSimpleName())
                    .append(", \r\n")
                    .append("config : ")
                    .append(config)
                    .append(" \r\n")
                    .append('}');
            return sb.toString();
        }

        public ResponseStructure(byte[] bb) {
            ByteBuffer buffer = ByteBuffer.wrap(bb);
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            // skip header
            buffer.position(2 + 0);

            config = new BatteryBudgetTest();
            config.bbs = new BatteryBudgetMessage();

            // Each getInt reads four bytes and advances the position, so the field order here is
            // the wire order: errorCode at offset 2, token at offset 6, then the counters from
            // offset 10.
            config.errorCode = buffer.getInt();
            config.token = buffer.getInt();

            BatteryBudgetMessage bbs = config.bbs;
            bbs.memoryResetCounter = buffer.getInt();
            bbs.defaultInterupts = buffer.getInt();
            bbs.wakupsTimer = buffer.getInt();
            bbs.wakupsNFC = buffer.getInt();
            bbs.wakupsWatchdog = buffer.getInt();
            bbs.measurementsIssued = buffer.getInt();
            bbs.measurementsStoredToEeprom = buffer.getInt();
            bbs.measurementsEepromToFlashMovements = buffer.getInt();
        }
    }

    public GetBatteryBudgetV25Response() {
        messageId = MessageType.APP_MSG_ID_GET_BATTERY_BUDGET;
    }


    @Override
    public int getPayloadLength() {
        return 42;
    }

    public ResponseStructure responseStructure;

    @Override
    public ParsedResponse parse(byte[] data) {
        super.parse(data);
        responseStructure = new GetBatteryBudgetV25Response.ResponseStructure(data);
        return this;
    }

    public DtoWrapper<GetBatteryBudget, GetBatteryBudgetV25Response> toRequest() {
        GetBatteryBudget requestDTO = new GetBatteryBudget();
        // header and data are taken from this response's inherited fields.
        requestDTO.header = this.header;
        requestDTO.data = this.data;

        requestDTO.responseStructure = new GetBatteryBudget.ResponseStructure();
        BatteryBudgetTest config = responseStructure.config;

        BatteryBudgetResponse responseStruct = new BatteryBudgetResponse();
        responseStruct.errorCode = config.errorCode;
        responseStruct.token = config.token;
        BatteryBudgetMessage old = config.bbs;
        BatteryBudgetMessage newVer = new BatteryBudgetMessage();

        // Copied at full width, so a counter of 300 stays 300.
        newVer.memoryResetCounter = old.memoryResetCounter;
        newVer.defaultInterupts = old.defaultInterupts;
        newVer.wakupsTimer = old.wakupsTimer;
        newVer.wakupsNFC = old.wakupsNFC;
        newVer.wakupsWatchdog = old.wakupsWatchdog;
        newVer.measurementsIssued = old.measurementsIssued;
        newVer.measurementsStoredToEeprom = old.measurementsStoredToEeprom;
        newVer.measurementsEepromToFlashMovements = old.measurementsEepromToFlashMovements;
        // DtoWrapper.create receives both the copy, tagged Version25, and the parsed block, tagged
        // Version28; bbs takes whatever value the returned holder carries.
        responseStruct.bbs = (BatteryBudgetMessage) DtoWrapper.create(ApiVersion.Version25, newVer, ApiVersion.Version28, old).holder.value;
        requestDTO.responseStructure.config = (BatteryBudgetResponse) DtoWrapper.of(ApiVersion.Version25, responseStruct).value;
        // The finished DTO is wrapped for Version25, and that wrapper becomes the holder of the
        // returned typed wrapper.
        DtoWrapper dto = DtoWrapper.of(ApiVersion.Version25, requestDTO);
        DtoWrapper<GetBatteryBudget, GetBatteryBudgetV25Response> wrapper = new DtoWrapper<>();
        wrapper.holder = dto;
        return wrapper;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[")
                .append("{")
                .append("classname : ").append(GetBatteryBudgetV25Response.class.getSimpleName()).append(", \r\n")
                .append("responseStructure : ").append(responseStructure).append(" \r\n")
                .append('}');
        return sb.toString();
    }
}
