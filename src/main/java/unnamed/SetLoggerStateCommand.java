/*
 * Message for the set-logger-state command. It fixes the message id and length, and on parse lets
 * the base class read the common part before decoding the same bytes into a ResponseStructure.
 */
package unnamed;

import unnamed.SetConfigQuavarixResponse.ResponseStructure;

public class SetLoggerStateCommand extends BaseMessage2 {

  public ResponseStructure responseStructure;

  @Override
  public int getLength() {
    return 6;
  }

  public SetLoggerStateCommand() {
    messageId = ResponseType.APP_MSG_ID_SETLOGGERSTATE;
  }

  @Override
  public ParsedResponse parse(byte[] resp) {
    // The base parse runs first; responseStructure is then built from the full response array.
    super.parse(resp);
    responseStructure = new ResponseStructure(resp);
    return this;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("SetLoggerState{");
    sb.append("responseStructure=").append(responseStructure);
    sb.append('}');
    sb.append(super.toString());
    return sb.toString();
  }

}
