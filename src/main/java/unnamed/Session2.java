package unnamed;

import android.nfc.Tag;
import android.nfc.tech.NfcA;

import de.quavarix.api.TagIOContainer;

/**
 * NfcA session of one tag run: holds the container (tag + errors), the raw channel (target) the
 * VersionSwitcher probes, and the version-specific reader (relay) chosen from the probe.
 */
public class Session2 implements Listener, ContainerHolder<TagIOContainer<NfcATagWrapper, Exception>> {
    public static int flags;
    public TagIOContainer<NfcATagWrapper, Exception> container;
    public final TagChannel target;
    public ExtendedRelay relay;

    public Session2(NfcA nfcA) {
        // Each session starts with a fresh container wrapping the given NfcA and an empty error
        // list.
        this.container = new TagIOContainer<>(new NfcATagWrapper(nfcA), new ExceptionCallback());
        // The channel gets this session as its owner, so it always transceives on the container's
        // current tag, also after setContainer or onTagChanged.
        this.target = new TagChannel(this);
    }

    public TagIOContainer<NfcATagWrapper, Exception> getResult() {
        return container;
    }

    @Override
    public TagIOContainer<NfcATagWrapper, Exception> getContainer() {
        return container;
    }

    @Override
    public void setContainer(TagIOContainer<NfcATagWrapper, Exception> content) {
        this.container = content;
    }

    public Session2 listener() {
        return this;
    }

    /** Records an error of the relay setup in the container. */
    public void onError(Exception e) {
        // Errors accumulate; NfcVReaderTask stops after the probe when any exist.
        container.addError(e);
    }

    @Override
    public void onTagChanged(Tag tag) {
        // A null tag is ignored and the old one stays in use.
        if (tag == null) {
            return;
        }
        container.setNfcTag(new NfcATagWrapper(NfcA.get(tag)));
        if (relay != null) {
            // A reader that is already chosen switches to the new tag as well.
            relay.setTag(tag);
        }
    }
}
