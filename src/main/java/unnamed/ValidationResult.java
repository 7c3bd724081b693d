/*
 * Immutable outcome of a validation: a success flag with an optional message and cause. The shared
 * SUCCESS instance carries neither, and failure builds an unsuccessful result with only a message.
 * @CheckReturnValue lets static analysis flag calls that ignore the result.
 */
package unnamed;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

@CheckReturnValue
public class ValidationResult {
    /**
     * A result that indicates success.
     */
    public static final ValidationResult SUCCESS = new ValidationResult(true, null, null);
    public final boolean success;
    @Nullable
    public final String message;
    @Nullable
    public final Throwable cause;

    public ValidationResult(boolean success, @Nullable String message, @Nullable Throwable cause) {
        this.success = success;
        this.message = message;
        this.cause = cause;
    }

    /**
     * Creates a new {@link ValidationResult} with no cause.
     */
    public static ValidationResult failure(String message) {
        return new ValidationResult(false, message, null);
    }

    @Nullable
    public String getMessage() {
        return message;
    }
}
