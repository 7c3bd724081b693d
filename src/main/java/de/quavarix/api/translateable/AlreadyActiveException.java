/*
 * Unchecked exception whose only content is the key SetupType.TagAlreadyActivated.
 */
package de.quavarix.api.translateable;

import unnamed.SetupType;

public class AlreadyActiveException extends TranslatebleException{


    @Override
    public SetupType getErrorKey() {
        return SetupType.TagAlreadyActivated;
    }
}
