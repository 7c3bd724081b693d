package de.quavarix.receiver.model.enums;

/**
 * Which kind of tag read a read window was opened for (EnableReadEvent): a full read from the
 * reading tab or a quick status from the quick status tab.
 */
public enum EnabledReadingType {
    /**
     * Declaration order fixes ordinal() and compareTo(); reordering the values changes both.
     */
    FULL_READ,
    QUICK_STATUS
}
