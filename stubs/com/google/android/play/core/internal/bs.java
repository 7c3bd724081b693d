package com.google.android.play.core.internal;

/** Stand-in for Play Core's internal (obfuscated) exception com.google.android.play.core.internal.bs (split install, not served). */
public class bs extends RuntimeException {
    public bs(String message, Throwable cause) {
        super(message, cause);
    }
}
