package unnamed;

/**
 * Combines the base view with three listener roles and adds nothing of its own.
 */
public class CombinedSessionView extends BaseCombinedView implements Listener, ContainerHolder, Listener2 {

}
