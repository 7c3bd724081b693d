package de.quavarix.api;

import android.nfc.TagLostException;
import android.nfc.tech.TagTechnology;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import unnamed.ErrorCallback;
import unnamed.ExceptionCallback;

/**
 * This class is only a container (data model).
 * It can be seen as the intermediate result of an I/O operation.
 * <p>
 * The IOContainer wraps up: The tag, the errors that happened during the I/O operation and if it was canceled.
 */
public class TagIOContainer<Tag extends TagTechnology, Error> implements Serializable {

    /**
     * Tag for logging
     */
    private static final String TAG = TagIOContainer.class.getSimpleName();

    /**
     * Specifies whether this I/O operation was canceled.
     * Default: Not canceled.
     */
    private boolean cancelled;

    /**
     * Holds all errors that occurred during this I/O operation.
     */
    private LinkedList<Error> occurredErrors;

    /**
     * The proxy Tag object.
     */
    private transient Tag nfcTag;

    private ErrorCallback<Error> errorFactory;


    /**
     * Only by full parameters.
     */
    public TagIOContainer(Tag newNfcTag, ErrorCallback<Error> newTagErrorFactory) {
        // Both the tag and the factory are required up front, so every container starts with a
        // live tag, a factory and an empty error list.
        Objects.requireNonNull(newNfcTag, "Tag cannot be null.");
        Objects.requireNonNull(newTagErrorFactory, "ErrorFactory cannot be null.");
        nfcTag = newNfcTag;
        errorFactory = newTagErrorFactory;
        occurredErrors = new LinkedList<>();
    }

    /**
     * This method is only called, if an Exception/Error did occur.
     * <p>
     * It adds the error to the occurrence list. It can be seen as a protocol.
     * <p>
     * And a specific abortion flag will be evaluated.
     * It contains: {@link TagLostException} and {@link IOException}
     * In these abortion instances the cancellation flag will not be set.
     * For every other error the cancellation flag is set.
     */
    public void addError(Exception error) {
        // Fails with a NullPointerException when no factory is set; the cast only narrows the
        // static type for that check.
        Objects.requireNonNull((ExceptionCallback) errorFactory);
        // The unchecked cast is not verified at runtime here, so a mismatched Error type only
        // surfaces when a caller reads the list.
        occurredErrors.addLast((Error) error);

        // TagLostException and IOException are logged without cancelling, so the operation can be
        // retried; any other exception, including unchecked ones, cancels it.
        if (!(error instanceof TagLostException) && !(error instanceof IOException)) {
            cancelled = true;
        }

    }


    public synchronized Tag getNfcTag() {
        return nfcTag;
    }

    public List<Error> getErrors() {
        // Callers get a read-only view that still reflects later addError and truncateErrors
        // calls.
        return Collections.unmodifiableList(occurredErrors);
    }

    public boolean isCancelled() {
        return cancelled;
    }


    /**
     * Builds a text line for each occurred error of this I/O operation.
     */
    public void logErrors() {
        if (!occurredErrors.isEmpty()) {
        }
        for (Error error : occurredErrors) {
            String line = "" + error;
        }
    }

    /**
     * Truncates the occurred errors until a specific amount is reached.
     *
     * @param errorStartAmount the number of errors to keep
     */
    public void truncateErrors(int errorStartAmount) {
        // Truncating always clears the cancel flag, even when no errors are removed.
        cancelled = false;
        // A count at or above the current size keeps every error; a negative count makes subList
        // throw.
        if (occurredErrors.size() > errorStartAmount) {
            // Clearing the tail view removes those entries from the backing list, e.g. five errors
            // with a count of 2 leaves the first two.
            occurredErrors.subList(errorStartAmount, occurredErrors.size()).clear();
        }
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }


    /**
     * Paired with the synchronized getter so a tag swapped in on one thread is seen by readers on
     * another.
     */
    public synchronized void setNfcTag(Tag nfcTag) {
        this.nfcTag = nfcTag;
    }

}
