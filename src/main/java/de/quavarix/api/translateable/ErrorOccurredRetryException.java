/*
 * Unchecked exception whose only content is the key SetupType.errorOccurredRetry.
 */
package de.quavarix.api.translateable;

import unnamed.SetupType;

public class ErrorOccurredRetryException extends TranslatebleException{


    @Override
    public SetupType getErrorKey() {
        return SetupType.errorOccurredRetry;
    }
}
