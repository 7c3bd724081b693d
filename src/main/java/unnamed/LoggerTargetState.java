/*
 * Holds one int, targetLoggerState, and renders it in toString as a braced key/value dump with
 * CRLF separators.
 */
package unnamed;

public class LoggerTargetState {
    public int targetLoggerState;

    @Override
    public String toString() {
        StringBuilder newBuilderWithTwo = StringBuilderUtils.newBuilderWithTwo("{classname : LOGGER_TARGET_STATE_V28", ", \r\n", "targetLoggerState : ");
        return StringBuilderUtils.appendIntStringChar(newBuilderWithTwo, this.targetLoggerState, " \r\n", '}');
    }
}
