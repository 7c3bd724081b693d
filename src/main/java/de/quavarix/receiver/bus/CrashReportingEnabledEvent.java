package de.quavarix.receiver.bus;

/**
 *
 * An event to notify the InfoFragment that CrashReporting was enabled in Settings.
 */
public class CrashReportingEnabledEvent
{

    /**
     * Carries no data; the event type alone signals that crash reporting was switched on.
     */
    public CrashReportingEnabledEvent()
    {
    }
}
