/*
 * Unchecked exception carrying only the translation key SetupType.TagWriteFailedAlreadyMultiway.
 */
package de.quavarix.api.translateable;

import unnamed.SetupType;

public class AlreadyMultiWayException extends TranslatebleException{

    @Override
    public SetupType getErrorKey() {
        return SetupType.TagWriteFailedAlreadyMultiway;
    }
}
