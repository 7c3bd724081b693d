/*
 * Single-method contract: check answers a yes-or-no question about state.
 */
package unnamed;

public interface StateCheck {
    boolean check();
}
