/*
 * Concrete BaseTask with no behaviour of its own beyond its parent.
 */
package unnamed;

public class DefaultTask extends BaseTask {

	public DefaultTask(){
	}
	

		
}
