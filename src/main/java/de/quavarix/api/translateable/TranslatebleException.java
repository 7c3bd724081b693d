package de.quavarix.api.translateable;

import unnamed.SetupType;

/**
 * An exception that carries a key for its translated message.
 */
public abstract class TranslatebleException extends RuntimeException{

    /**
     * Get the error key for the translation
     *
     * @return the error key
     */
    public abstract SetupType getErrorKey();
}
