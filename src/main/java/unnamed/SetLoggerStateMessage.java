/*
 * Message for setting the logger state, sent with the APP_MSG_ID_SET_CAPCONFIG id. Its reply is
 * decoded into a SetConfigQuavarixResponse structure. parse runs the base parsing first and then
 * builds the response structure from the same raw bytes.
 */
package unnamed;

import unnamed.SetConfigQuavarixResponse.ResponseStructure;

public class SetLoggerStateMessage extends BaseMessage2 {

    public ResponseStructure responseStructure;

    public SetLoggerStateMessage() {
        this.messageId = ResponseType.APP_MSG_ID_SET_CAPCONFIG;
    }

    @Override
    public ParsedResponse parse(byte[] responseBytes) {
        super.parse(responseBytes);
        this.responseStructure = new ResponseStructure(responseBytes);

        // Returns itself, so the caller gets this message with responseStructure filled in.
        return this;
    }

    @Override
    public int getLength() {
        // Fixed length reported for this message, whatever its contents.
        return 6;
    }

    @Override
    public String toString() {
        return new StringBuilder("SetLoggerState{")
                .append("responseStructure=").append(responseStructure)
                .append('}')
                .append(super.toString())
                .toString();
    }
}
