package de.quavarix.receiver.model;

import de.quavarix.receiver.model.enums.Status;

/**
 * Summary line of a quick status: the overall status and the message shown for it.
 */
public class Summary {
    /**
     * There are no defaults: both fields are null until set.
     */
    private Status status;
    private String message;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
