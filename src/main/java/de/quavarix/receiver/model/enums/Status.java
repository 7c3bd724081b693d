package de.quavarix.receiver.model.enums;

/**
 * Result of one quick-status check and of its summary.
 */
public enum Status {
    /**
     * Declaration order fixes ordinal() and compareTo(); reordering the values changes both.
     */
    SUCCESS,
    PENDING,
    FAILURE
}
