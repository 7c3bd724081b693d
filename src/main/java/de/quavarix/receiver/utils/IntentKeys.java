/*
 * Holds the key strings under which intent extras are stored.
 */
package de.quavarix.receiver.utils;

public class IntentKeys {
    public static final String READING = "reading";
    public static final String NEW_READING = "newReading";
}
