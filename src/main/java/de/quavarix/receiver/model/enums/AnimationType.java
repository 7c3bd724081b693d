package de.quavarix.receiver.model.enums;

/**
 * How NavigationManager.add animates a fragment in: RIGHT_LEFT slides it in from the side,
 * UP_DOWN from the bottom.
 */
public enum AnimationType {
    RIGHT_LEFT,
    UP_DOWN
}
