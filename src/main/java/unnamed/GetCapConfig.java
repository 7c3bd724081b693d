package unnamed;

/**
 * Reply to GET_CAPCONFIG (89), as ResponseType maps it. Only the raw reply is kept (in data); the
 * app reads nothing from it.
 */
public class GetCapConfig extends BaseMessage2 {

    public GetCapConfig() {
        // The id comes from ResponseType, which maps GET_CAPCONFIG replies to this class.
        this.messageId = ResponseType.APP_MSG_ID_GET_CAPCONFIG;
    }

    @Override
    public String toString() {
        return "GetCapConfig{}" + super.toString();
    }
}
