/*
 * Maps numeric application message ids to the classes that represent their messages and exposes
 * each id through ProtocolId.getValue.
 */
package unnamed;

public enum AppMessageId implements BaseMessage2.ProtocolId {
    /**
     * UNKNOWN uses -1, outside the non-negative ids of every other constant, and maps to the
     * general ParsedResponse class.
     */
    UNKNOWN(-1, ParsedResponse.class),
    APP_MSG_ID_NXP_UID(9, GetNxpUidResponse.class),
    APP_MSG_ID_NFC_RID(10, GetNfcUidResponse.class),
    APP_MSG_ID_GETMEASUREMENTS(70, GetMeasurementsMessage.class),
    APP_MSG_ID_GETCONFIG(72, DeviceInfoResponse.class),
    APP_MSG_ID_SETCONFIG(73, SetConfigResponse.class),
    APP_MSG_ID_GET_BATTERY_BUDGET(97, GetBatteryBudgetResponse.class),
    APP_ID_SET_PASSWORD(102, SetPasswordResponse.class),
    APP_ID_SET_NON_RESET_CONFIG(103, SetNonResetableMessage.class),
    APP_ID_GET_NON_RESET_CONFIG(104, GetNonResetableV28Response.class),
    APP_ID_SET_RAW_DATA(107, SetRawDataCommand.class),
    APP_ID_GET_RAW_DATA(108, GetRawDataRequest.class),
    APP_ID_SET_LED_TIMER(109, LedTimerData.class),
    APP_ID_SET_TLV(111, BaseMessage2.class),
    APP_ID_SET_BC_RFID(112, SetBcRfidResponse.class);
    
    /**
     * Public and non-final, so a caller can change the id that getValue reports for a constant.
     */
    public int id;
    /**
     * Class paired with the id; the shown code only stores it for callers to read.
     */
    public Class<?> messageClass;

    AppMessageId(int i, Class<?> cls) {
        this.id = i;
        this.messageClass = cls;
    }

    @Override // unnamed.BaseMessage2.ProtocolId
    public int getValue() {
        return this.id;
    }
}
