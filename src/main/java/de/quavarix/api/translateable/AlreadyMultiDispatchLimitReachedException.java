/*
 * Unchecked exception carrying only the translation key
 * SetupType.TagWriteFailedDispatchLimitReached.
 */
package de.quavarix.api.translateable;

import unnamed.SetupType;

public class AlreadyMultiDispatchLimitReachedException extends TranslatebleException{


    @Override
    public SetupType getErrorKey() {
        return SetupType.TagWriteFailedDispatchLimitReached;
    }
}
