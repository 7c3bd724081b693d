package com.google.firebase.crashlytics.internal.proto;

import java.io.IOException;

/**
 * Stand-in for Firebase Crashlytics' proto CodedOutputStream (not served): only the members its
 * callers use; it computes no sizes and writes nothing.
 */
public class CodedOutputStream {
    public static int computeBytesSize(int field, ByteString value) {
        return 0;
    }

    public static int computeEnumSize(int field, int value) {
        return 0;
    }

    public void writeTag(int field, int wireType) throws IOException {
    }

    public void writeRawVarint32(int value) throws IOException {
    }

    public void writeBytes(int field, ByteString value) throws IOException {
    }

    public void writeEnum(int field, int value) throws IOException {
    }
}
