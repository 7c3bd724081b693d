/*
 * Holds one SharedState, created at class initialisation and shared through a static field.
 */
package unnamed;

public final class SharedHolder {


	public static final SharedState instance = new SharedState();

}
