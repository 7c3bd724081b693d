package de.quavarix.tagstub;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow of android.nfc.tech.BasicTagTechnology (NfcA's base class, where connect,
 * close and isConnected are declared); it is the base of ShadowNfcA, whose overrides do the work.
 * Install together with ShadowNfcA: {@code @Config(shadows = {ShadowNfcA.class, ShadowTagTechnology.class})}.
 */
@Implements(className = "android.nfc.tech.BasicTagTechnology")
public class ShadowTagTechnology {

    @Implementation
    protected void connect() throws IOException {
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected boolean isConnected() {
        // Always false, unlike BasicTagTechnology after connect().
        return false;
    }
}
