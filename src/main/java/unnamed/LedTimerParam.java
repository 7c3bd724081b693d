/*
 * Parameter placeholder with no fields whose toString reports fixed null and zero values.
 */
package unnamed;

public class LedTimerParam {
    @Override
    public String toString() {
        return "{classname : RW_LED_TIMER_PARAM_T, \r\npassword : null, \r\noptions : 0, \r\ndata : null \r\n}";
    }
}
