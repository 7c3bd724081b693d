/*
 * Unchecked exception keyed to SetupType.VerifyDataError; toString prints only the simple class
 * name.
 */
package de.quavarix.api.translateable;

import unnamed.SetupType;

public class VerificationError extends TranslatebleException {


    @Override
    public SetupType getErrorKey() {
        return SetupType.VerifyDataError;
    }

    @Override
    public String toString() {
        return VerificationError.class.getSimpleName();
    }
}
