/*
 * Iterator-like source of Validator items that also reports how many items remain.
 */
package unnamed;

public interface Listener2<ExecutionType> {
    public boolean hasNext();
    public Validator<ExecutionType> next();
    public int remaining();
}
