package unnamed;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Raw channel to the tag of its owner: write() transceives a command over NfcA, read() decodes
 * the replies received since (with the active version handler) and passes each to the
 * VersionSwitcher.
 */
public class TagChannel implements ByteTransport {
    public final ContainerHolder<?> owner;
    public final LinkedList<byte[]> pending = new LinkedList<>();

    public TagChannel(ContainerHolder<?> owner) {
        this.owner = owner;
    }

    public NfcTagTransceiver transceiver() throws IOException {
        Object tech = owner.getContainer() == null ? null : owner.getContainer().getNfcTag();
        // Throws when the owner has no container or its tag is not an NfcTagTransceiver; nothing
        // is sent then.
        if (!(tech instanceof NfcTagTransceiver)) {
            throw new IOException("no NfcA tag");
        }
        return (NfcTagTransceiver) tech;
    }

    @Override
    public void write(byte[] data) throws IOException {
        byte[] reply = transceiver().transceive(data);
        // Null or empty replies are not queued, so read() never decodes them.
        if (reply != null && reply.length > 0) {
            pending.add(reply);
        }
    }

    @Override
    public List<Object> read() throws IOException {
        List<Object> result = new LinkedList<>();
        // Drains the queue in arrival order; a reply that decodes to null is dropped without an
        // error.
        while (!pending.isEmpty()) {
            byte[] raw = pending.removeFirst();
            VersionSwitcher switcher = VersionSwitcher.INSTANCE;
            if (switcher.activeHandler == null) {
                // The version handler is picked on the first reply; the singleton keeps that
                // choice for later reads and channels.
                switcher.selectVersion();
            }
            Object decoded = switcher.activeHandler.decode(raw);
            if (decoded != null) {
                switcher.handleResponse(decoded);
                result.add(decoded);
            }
        }
        return result;
    }
}
