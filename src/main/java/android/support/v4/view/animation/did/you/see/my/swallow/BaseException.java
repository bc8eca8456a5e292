/*
 * Checked exception that carries an optional message and adds nothing else to Exception.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

/**
 * Base of this package's checked exceptions (DecodeException).
 */
public class BaseException extends Exception {

    public BaseException() {
    }

    public BaseException(String message) {
        super(message);
    }
}
