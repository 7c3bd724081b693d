package unnamed;

/**
 * Maps numeric response ids to the class meant to handle each. UNKNOWN uses -1 with
 * ParsedResponse, and getValue exposes the id through BaseMessage2.ProtocolId.
 */
public enum ResponseType implements BaseMessage2.ProtocolId {
  UNKNOWN(-1, ParsedResponse.class),
  APP_MSG_ID_GETCONFIGNEFTAG(85, GetConfigShippingDetails.class),
  APP_MSG_ID_SETCONFIGNEFTAG(86, SetConfigQuavarixResponse.class),
  APP_MSG_ID_GETLOGGERSTATE(87, GetLoggerState.class),
  APP_MSG_ID_SETLOGGERSTATE(88, SetLoggerStateCommand.class),
  APP_MSG_ID_GET_CAPCONFIG(89, GetCapConfig.class),
  APP_MSG_ID_SET_CAPCONFIG(96, SetLoggerStateMessage.class);
  
  public int id;
  
  public Class<?> handlerClass;
  
  ResponseType(int id, Class<?> handlerClass) {
    this.id = id;
    this.handlerClass = handlerClass;
  }
  
  @Override
  public int getValue() {
    return this.id;
  }
}
