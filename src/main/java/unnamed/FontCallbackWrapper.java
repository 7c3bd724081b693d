/*
 * Relays font-loading outcomes to a delegate FontCallback after first updating the shared
 * TextAppearance and TextPaint. On failure, the appearance rebuilds its typeface through
 * updateTypeface. On success, the font is stored with the appearance's textStyle applied and
 * pushed into the paint. Both paths set fallbackUsed and call the delegate last, so the delegate
 * runs only after that state is updated.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import androidx.core.content.res.ResourcesCompat;

public class FontCallbackWrapper extends ResourcesCompat.FontCallback {
    public final TextAppearance textState;
    public final TextPaint paint;
    public final ResourcesCompat.FontCallback delegate;

    public FontCallbackWrapper(TextAppearance textAppearance, TextPaint textPaint, ResourcesCompat.FontCallback fontLoadCallback) {
        this.textState = textAppearance;
        this.paint = textPaint;
        this.delegate = fontLoadCallback;
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        this.textState.updateTypeface();
        this.textState.fallbackUsed = true;
        this.delegate.onFontRetrievalFailed(i);
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        this.textState.typeface = Typeface.create(typeface, this.textState.textStyle);
        this.textState.applyToPaint(this.paint, typeface);
        this.textState.fallbackUsed = true;
        this.delegate.onFontRetrieved(typeface);
    }
}
