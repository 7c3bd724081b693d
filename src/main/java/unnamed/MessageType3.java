/*
 * Maps one-byte message ids to the response classes that handle them, with UNKNOWN (-1) as the
 * fallback. Several ids share a class, such as 111 and 113 with BaseTlvResponse, so the class
 * alone does not identify an entry. getId and getValue both return the raw id.
 */
package unnamed;

public enum MessageType3 implements BaseMessage2.ProtocolId {
    UNKNOWN(-1, ParsedResponse.class),
    APP_MSG_ID_NXP_UID(9, GetNxpUidResponse.class),
    APP_MSG_ID_NFC_RID(10, GetNfcUidResponse.class),
    APP_MSG_ID_GETMEASUREMENTS(70, GetMeasurementsMessage.class),
    APP_MSG_ID_GETCONFIG(72, DeviceInfoResponse.class),
    APP_MSG_ID_SETCONFIG(73, SetConfigResponse.class),
    APP_MSG_ID_GET_BATTERY_BUDGET(97, GetBatteryBudget.class),
    APP_ID_SET_PASSWORD(102, SetPasswordResponse.class),
    APP_ID_SET_NON_RESET_CONFIG(103, SetNonResetableMessage.class),
    APP_ID_GET_NON_RESET_CONFIG(104, GetNonResetConfigResponse.class),
    APP_ID_SET_RAW_DATA(107, SetRawDataCommand.class),
    APP_ID_GET_RAW_DATA(108, GetRawDataRequest.class),
    APP_ID_SET_LED_TIMER(109, LedTimerData.class),
    APP_ID_SET_TLV(111, BaseTlvResponse.class),
    APP_ID_SET_BC_RFID(112, SetBcRfidResponse.class),
    APP_ID_SET_DEBUG_OPTION(110, SetDebugOptionResponse.class),
    TLV_ID_SET_BBS_LIMIT(113, BaseTlvResponse.class),
    TLV_ID_TEMPERATURE_CALIBRATION(114, TemperatureCalibrationResponse.class),
    /**
     * Named only by GetOneWayResponse; the app never sends this request. The id is not known from
     * the code: 105 is the free slot after APP_ID_GET_NON_RESET_CONFIG (104).
     */
    APP_ID_GET_ONE_WAY(105, GetOneWayResponse.class);

    public final int id;
    public final Class<?> messageClass;

    MessageType3(int i, Class<?> cls) {
        this.id = i;
        this.messageClass = cls;
    }

    /**
     * Linear scan over values(), which copies the array on every call. A byte is signed and ranges
     * from -128 to 127, and every listed id fits in that range. For example, fromId((byte) 97)
     * gives APP_MSG_ID_GET_BATTERY_BUDGET, and fromId((byte) 50) falls through to UNKNOWN.
     */
    public static MessageType3 fromId(byte b) {
        for (MessageType3 messageType3 : values()) {
            if (messageType3.id == b) {
                return messageType3;
            }
        }
        return UNKNOWN;
    }

    public int getId() {
        return this.id;
    }

    @Override // unnamed.BaseMessage2.ProtocolId
    public int getValue() {
        return this.id;
    }
}
