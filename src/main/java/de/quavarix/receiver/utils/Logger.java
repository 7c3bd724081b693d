/*
 * Forwards log messages and errors to the crash reporter only while App.isCrashReportingEnabled is
 * set; the tag is ignored, and d and i behave alike.
 */
package de.quavarix.receiver.utils;

import de.quavarix.receiver.App;

import unnamed.CrashReporter;

public class Logger {

    /**
     * A mutable switch, off by default; when set, e also prints the stack trace.
     */
    public static boolean DEBUG = false;

    public static void d(String tag, String message) {
        if (App.isCrashReportingEnabled) {
            CrashReporter.getInstance().log(message);
        }
    }

    public static void i(String tag, String message) {
        if (App.isCrashReportingEnabled) {
            CrashReporter.getInstance().log(message);
        }
    }

    public static void e(String tag, Throwable t) {
        if (DEBUG) {
            t.printStackTrace();
            t.getMessage();
        }
        if (App.isCrashReportingEnabled) {
            CrashReporter.getInstance().recordException(t);
        }
    }

    /**
     * Overload resolution picks this one for Exception arguments; it does the same as the
     * Throwable version.
     */
    public static void e(String tag, Exception e) {
        if (DEBUG) {
            e.printStackTrace();
            e.getMessage();
        }
        if (App.isCrashReportingEnabled) {
            CrashReporter.getInstance().recordException(e);
        }
    }

}
