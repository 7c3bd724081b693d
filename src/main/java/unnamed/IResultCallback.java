/*
 * Binder-style callback interface with a single method that delivers a ResultInfo.
 */
package unnamed;

import android.os.IInterface;

public interface IResultCallback extends IInterface
{
    void onResult(ResultInfo result);
}
