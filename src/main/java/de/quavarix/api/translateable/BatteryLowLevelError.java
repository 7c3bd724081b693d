/*
 * Unchecked exception keyed to SetupType.batteryLowLevel; toString prints only the simple class
 * name.
 */
package de.quavarix.api.translateable;

import unnamed.SetupType;

public class BatteryLowLevelError extends TranslatebleException{


    @Override
    public SetupType getErrorKey() {
        return SetupType.batteryLowLevel;
    }

    @Override
    public String toString() {
        return BatteryLowLevelError.class.getSimpleName();
    }
}
