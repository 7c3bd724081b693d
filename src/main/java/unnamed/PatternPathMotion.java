/*
 * Extends the given path builder by one addLine step built from xMax alone.
 */
package unnamed;

public class PatternPathMotion {
    public void applyOffset(float xMax, float yMax, PathBuilder path) {
        path.addLine(xMax, 0); //incremental move right
    }
}
