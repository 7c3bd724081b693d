package unnamed;

/** Stand-in for Play Core tasks' internal task completion source (com.google.android.play.core.tasks, not served). */
public class Callback {
    public void onFailure(Exception e) {
    }
}
