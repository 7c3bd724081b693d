/*
 * Clock that reports wall-clock time in milliseconds from System.currentTimeMillis.
 */
package unnamed;

public class SessionState implements Clock {
    @Override
    public long getTimeMillis() {
        return System.currentTimeMillis();
    }
}
