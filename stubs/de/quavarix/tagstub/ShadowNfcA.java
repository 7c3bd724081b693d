package de.quavarix.tagstub;

import android.nfc.TagLostException;
import android.nfc.tech.NfcA;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Robolectric shadow standing in for the NFC service behind android.nfc.tech.NfcA: the I/O of an
 * NfcA on a tag made by LoggerTag.tag() goes to that LoggerTag. NfcA declares connect, close,
 * isConnected in its base class BasicTagTechnology, whose Robolectric shadow must be a base of this
 * one (ShadowTagTechnology). Install with
 * {@code @Config(shadows = {ShadowNfcA.class, ShadowTagTechnology.class})}.
 */
@Implements(NfcA.class)
public class ShadowNfcA extends ShadowTagTechnology {

    @RealObject
    private NfcA realNfcA;
    private boolean connected;

    private LoggerTag logger() {
        return LoggerTag.forTag(realNfcA.getTag());
    }

    @Implementation
    protected void connect() throws IOException {
        LoggerTag tag = logger();
        if (tag == null || !tag.isPresent()) {
            throw new IOException();
        }
        connected = true;
    }

    @Implementation
    protected void close() {
        connected = false;
    }

    @Implementation
    protected boolean isConnected() {
        LoggerTag tag = logger();
        return connected && tag != null && tag.isPresent();
    }

    /** A gone tag throws TagLostException; like the framework, a live one needs connect() first. */
    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        LoggerTag tag = logger();
        // Checks presence before connection, so a gone unconnected tag throws TagLostException;
        // the framework throws IllegalStateException first.
        if (tag == null || !tag.isPresent()) {
            throw new TagLostException("Tag was lost.");
        }
        if (!connected) {
            throw new IllegalStateException("Call connect() first!");
        }
        return tag.transceive(data);
    }
}
