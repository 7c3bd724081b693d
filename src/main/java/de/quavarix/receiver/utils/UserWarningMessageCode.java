/*
 * Two plain warning constants that carry no data of their own.
 */
package de.quavarix.receiver.utils;

public enum UserWarningMessageCode {
    DEVICE_TIME_FAR_BEHIND_WORLD_TIME,
    TOO_MUCH_TIME_PASSED_IN_CALCULATIONS
}
