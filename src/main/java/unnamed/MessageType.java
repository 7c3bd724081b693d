/*
 * Maps protocol message ids to the class that represents each message, and exposes the id through
 * getValue for the ProtocolId interface.
 */
package unnamed;

public enum MessageType implements BaseMessage2.ProtocolId
{
    /**
     * UNKNOWN uses -1 and the generic ParsedResponse class as a fallback entry.
     */
    UNKNOWN(-1, ParsedResponse.class),
    APP_MSG_ID_NXP_UID(9, GetNxpUidResponse.class),
    APP_MSG_ID_NFC_RID(10, GetNfcUidResponse.class),
    APP_MSG_ID_GETMEASUREMENTS(70, GetMeasurementsMessage.class),
    APP_MSG_ID_GETCONFIG(72, DeviceInfoResponse.class),
    APP_MSG_ID_SETCONFIG(73, SetConfigResponse.class),
    APP_MSG_ID_GET_BATTERY_BUDGET(97, GetBatteryBudgetV25Response.class),
    APP_ID_SET_PASSWORD(102, SetPasswordResponse.class),
    APP_ID_SET_NON_RESET_CONFIG(103, SetNonResetableMessage.class),
    APP_ID_GET_NON_RESET_CONFIG(104, GetNonResetConfigResponse.class),
    APP_ID_SET_RAW_DATA(107, SetRawDataCommand.class),
    APP_ID_GET_RAW_DATA(108, GetRawDataRequest.class),
    APP_ID_SET_LED_TIMER(109, LedTimerData.class),
    /**
     * The TLV id maps to BaseMessage2 itself instead of a dedicated subclass.
     */
    APP_ID_SET_TLV(111, BaseMessage2.class),
    APP_ID_SET_BC_RFID(112, SetBcRfidResponse.class),
    ;

    /**
     * value is what getValue returns; messageClass is stored alongside it so each id can be paired
     * with its class.
     */
    public int value;
    public Class<?> messageClass;


    MessageType(int p_value, Class<?> p_class)
    {
        value = p_value;
        messageClass = p_class;
    }

    @Override
    public int getValue()
    {
        return value;
    }
}
