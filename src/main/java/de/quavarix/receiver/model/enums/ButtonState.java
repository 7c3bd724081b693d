package de.quavarix.receiver.model.enums;

/**
 * State of the read and cancel buttons, carried by SetReadButtonStateEvent.
 */
public enum ButtonState {
    /**
     * Declaration order fixes ordinal() and compareTo(); reordering the values changes both.
     */
    ENABLED,
    DISABLED
}
