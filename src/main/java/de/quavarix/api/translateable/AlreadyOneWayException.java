/*
 * Unchecked exception carrying only the translation key SetupType.TagWriteFailedAlreadyOneway.
 */
package de.quavarix.api.translateable;

import unnamed.SetupType;

public class AlreadyOneWayException extends TranslatebleException{

    @Override
    public SetupType getErrorKey() {
        return SetupType.TagWriteFailedAlreadyOneway;
    }
}
