package com.google.firebase.crashlytics.internal.proto;

import java.nio.charset.StandardCharsets;

/** Stand-in for Firebase Crashlytics' proto ByteString (not served): the bytes of a string. */
public class ByteString {
    public final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFromUtf8(String text) {
        return new ByteString(text.getBytes(StandardCharsets.UTF_8));
    }
}
