/*
 * Unchecked exception keyed to SetupType.stopperWrongIntellilogFirmware; toString prints only the
 * simple class name, without a message.
 */
package de.quavarix.api.translateable;

import unnamed.SetupType;

public class WrongIntellilogFirmware extends TranslatebleException{


    @Override
    public SetupType getErrorKey() {
        return SetupType.stopperWrongIntellilogFirmware;
    }

    @Override
    public String toString() {
        return WrongIntellilogFirmware.class.getSimpleName();
    }
}
