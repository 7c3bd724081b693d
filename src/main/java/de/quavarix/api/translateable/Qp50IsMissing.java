/*
 * Unchecked exception keyed to SetupType.qp50IsMissing; toString prints only the simple class
 * name.
 */
package de.quavarix.api.translateable;

import unnamed.SetupType;

public class Qp50IsMissing extends TranslatebleException {


    @Override
    public SetupType getErrorKey() {
        return SetupType.qp50IsMissing;
    }

    @Override
    public String toString() {
        return Qp50IsMissing.class.getSimpleName();
    }
}
