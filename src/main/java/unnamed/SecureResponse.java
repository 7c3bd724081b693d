package unnamed;

/**
 * Engine reply type that BaseMessage.collectResponses only recognises (instanceof); nothing in the
 * app reads members of it.
 */
public class SecureResponse extends BaseMessage2 {
}
