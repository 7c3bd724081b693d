/*
 * Builds selection-aware ColorStateLists from a base color, choosing the layout by API level. On
 * API 21 and later it makes a two-entry list with colors whose alpha is doubled. Earlier versions
 * get a ten-entry list that covers pressed, hovered and focused states, with and without
 * selection. All the state arrays are shared constants, so callers must not modify them.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;
import androidx.core.graphics.ColorUtils;

public class ColorStateHelper {
    /**
     * Read once at class load; it picks both the list layout and whether resolveColor doubles
     * alpha.
     */
    public static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= 21;
    public static final int[] pressedState = {android.R.attr.state_pressed};
    public static final int[] hoveredFocusedState = {android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] focusedState = {android.R.attr.state_focused};
    public static final int[] hoveredState = {android.R.attr.state_hovered};
    public static final int[] selectedPressedState = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] selectedHoveredFocusedState = {android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] selectedFocusedState = {android.R.attr.state_selected, android.R.attr.state_focused};
    public static final int[] selectedHoveredState = {android.R.attr.state_selected, android.R.attr.state_hovered};
    public static final int[] selectedState = {android.R.attr.state_selected};

    /**
     * A null base color is allowed: resolveColor then gives 0, a transparent color, for every
     * entry.
     */
    public static ColorStateList createColorStateList(ColorStateList baseColor) {
        // ColorStateList returns the first entry that matches, so each two-entry list puts
        // selected first and StateSet.NOTHING, which matches any state, last as the fallback.
        if (isLollipopOrLater) {
            int[][] states = new int[2][];
            int[] colors = new int[2];
            states[0] = selectedState;
            colors[0] = resolveColor(baseColor, selectedPressedState);
            states[1] = StateSet.NOTHING;
            colors[1] = resolveColor(baseColor, pressedState);
            return new ColorStateList(states, colors);
        }
        // Entries go from most specific to least, since the first match wins; for example, a
        // selected and pressed view must hit index 0 before the plain selected entry at index 4.
        int[][] states2 = new int[10][];
        int[] colors2 = new int[10];
        states2[0] = selectedPressedState;
        colors2[0] = resolveColor(baseColor, selectedPressedState);
        states2[1] = selectedHoveredFocusedState;
        colors2[1] = resolveColor(baseColor, selectedHoveredFocusedState);
        states2[2] = selectedFocusedState;
        colors2[2] = resolveColor(baseColor, selectedFocusedState);
        states2[3] = selectedHoveredState;
        colors2[3] = resolveColor(baseColor, selectedHoveredState);
        states2[4] = selectedState;
        // Selected without pressed, hovered or focused gets color 0 (transparent), so selection by
        // itself shows no tint.
        colors2[4] = 0;
        states2[5] = pressedState;
        colors2[5] = resolveColor(baseColor, pressedState);
        states2[6] = hoveredFocusedState;
        colors2[6] = resolveColor(baseColor, hoveredFocusedState);
        states2[7] = focusedState;
        colors2[7] = resolveColor(baseColor, focusedState);
        states2[8] = hoveredState;
        colors2[8] = resolveColor(baseColor, hoveredState);
        states2[9] = StateSet.NOTHING;
        // Any state not matched above falls through to transparent.
        colors2[9] = 0;
        return new ColorStateList(states2, colors2);
    }

    /**
     * Looks up the base color for the given state, falling back to its default color, and gives 0
     * when the base is null.
     */
    public static int resolveColor(ColorStateList baseColor, int[] state) {
        int newColor = 0;
        if (baseColor != null) {
            newColor = baseColor.getColorForState(state, baseColor.getDefaultColor());
        }
        if (isLollipopOrLater) {
            // Doubling the alpha is capped at 255; for example, alpha 64 becomes 128, and alpha
            // 200 would be 400 but is clamped to 255.
            return ColorUtils.setAlphaComponent(newColor, Math.min(Color.alpha(newColor) * 2, 255));
        }
        return newColor;
    }
}
