/*
 * Unchecked exception keyed to SetupType.stopperNoIntellilogHardware; toString prints only the
 * simple class name.
 */
package de.quavarix.api.translateable;

import unnamed.SetupType;

public class NoIntellilogHardware extends TranslatebleException {


    @Override
    public SetupType getErrorKey() {
        return SetupType.stopperNoIntellilogHardware;
    }

    @Override
    public String toString() {
        return NoIntellilogHardware.class.getSimpleName();
    }
}
