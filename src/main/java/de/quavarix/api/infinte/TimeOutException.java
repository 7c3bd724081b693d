/*
 * Unchecked, keyed to SetupType.timeOutIO; not an IOException, so TagIOContainer.addError marks
 * the operation cancelled.
 */
package de.quavarix.api.infinte;

import de.quavarix.api.translateable.TranslatebleException;

import unnamed.SetupType;

public class TimeOutException extends TranslatebleException{


    @Override
    public SetupType getErrorKey() {
        return SetupType.timeOutIO;
    }


    @Override
    public String toString() {
        return TimeOutException.class.getSimpleName();
    }
}
