/*
 * Maps numeric status codes from a device response to named constants and turns them into
 * exceptions. fromCode resolves an int to a constant; checkStatus accepts only MSG_OK, throws
 * Qp50IsMissing for the two not-ready codes and WrongIntellilogFirmware for every other code.
 */
package unnamed;

import de.quavarix.api.translateable.Qp50IsMissing;
import de.quavarix.api.translateable.WrongIntellilogFirmware;

public enum MessageCode {
    UNKNOWN(-1),
    MSG_OK(0),
    MSG_ERR_UNKNOWN_COMMAND(0x10007),
    MSG_ERR_NO_RESPONSE(0x1000b),
    MSG_ERR_INVALID_COMMAND_SIZE(0x1000d),
    MSG_ERR_INVALID_PARAMETER(0x1000e),
    MSG_ERR_INVALID_PRECONDITION(0x1000f),
    MSG_ERR_LASTRESERVED(0x1003f),
    MSG_APP_OK(0x10040),
    MSG_APP_NOT_READY_FOR_DISPATCHER_NORNAL(0x10041),
    MSG_APP_NOT_READY_FOR_ANY_DISPATCHMENT(0x10042),
    MSG_APP_TLV_INVALID_SIZE(0x10043),
    MSG_APP_FREE_TLV_INVALID_SIZE(0x10044),
    MSG_APP_TLV_UNKNOWN_COMMAND(0x10045),
    MSG_APP_TLV_WRONG_VERSION(0x10046),
    MSG_APP_TLV_WRONG_TOKEN(0x10047),
    MSG_TLV_PASSWORD_CHECK_FAILED(0x10048);
    public int code;

    MessageCode(final int code) {
        this.code = code;
    }

    /**
     * Scans all constants in order. Any code not listed, for example 0x10049, yields UNKNOWN
     * rather than null.
     */
    public static MessageCode fromCode(int code) {
        for (final MessageCode messageCode : MessageCode.values()) {
            if (messageCode.code == code) {
                return messageCode;
            }
        }
        return MessageCode.UNKNOWN;
    }

    /**
     * UNKNOWN, and even MSG_APP_OK, fall to the default branch and throw WrongIntellilogFirmware.
     * For example, fromCode(0x10042) followed by checkStatus throws Qp50IsMissing.
     */
    public static void checkStatus(MessageCode messageCode) {
        switch (messageCode) {
            case MSG_OK:
                break;
            case MSG_APP_NOT_READY_FOR_ANY_DISPATCHMENT:
            case MSG_APP_NOT_READY_FOR_DISPATCHER_NORNAL:
                throw new Qp50IsMissing();
            default:
                throw new WrongIntellilogFirmware();
        }
    }
}
