package de.quavarix.receiver.model.enums;

/**
 * Why a read cooldown is started (StartCooldownEvent): the user cancelled it, or it failed.
 */
public enum CooldownEventType {
    /**
     * Declaration order fixes ordinal() and compareTo(); reordering the values changes both.
     */
    ON_CANCEL,
    ON_FAILURE
}
