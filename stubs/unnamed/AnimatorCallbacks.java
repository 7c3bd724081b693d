package unnamed;

/**
 * Stand-in for the callbacks object (a Material Components internal, not identified in the
 * served material 1.0.0) that DelegatingAnimatorListener forwards animation start and end to.
 * Only the members its caller uses.
 */
public interface AnimatorCallbacks {
    void onAnimationStarted();

    void onAnimationFinished();
}
