/*
 * Converts a dimension resource from pixels to dp; 48 px at density 2.0 gives 24.
 */
package de.quavarix.receiver.utils;

import android.content.Context;

public class Helper {
    public static float getDimensionInDp(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId) / context.getResources().getDisplayMetrics().density;
    }
}
