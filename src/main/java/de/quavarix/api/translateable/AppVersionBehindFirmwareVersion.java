/*
 * Unchecked exception keyed to SetupType.appVersionBehindFirmwareVersion; toString prints only the
 * simple class name, without a message.
 */
package de.quavarix.api.translateable;

import unnamed.SetupType;

public class AppVersionBehindFirmwareVersion extends TranslatebleException {

    @Override
    public SetupType getErrorKey() {
        return SetupType.appVersionBehindFirmwareVersion;
    }

    @Override
    public String toString() {
        return AppVersionBehindFirmwareVersion.class.getSimpleName();
    }
}
