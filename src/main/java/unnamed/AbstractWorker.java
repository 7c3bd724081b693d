/*
 * Base type for a unit of work that subclasses run through perform().
 */
package unnamed;

public abstract class AbstractWorker {

	public abstract void perform();
}
