package unnamed;

/**
 * Engine error reply type that BaseMessage.collectResponses only recognises (instanceof); nothing
 * in the app reads members of it.
 */
public class ErrorResponse extends BaseMessage2 {
}
