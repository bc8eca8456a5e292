package android.support.v4.view.animation.did.you.see.my.swallow;

/**
 * Base of the mail exceptions (SearchException).
 */
public class MessagingException extends Exception {

    public MessagingException() {
    }

    public MessagingException(String message) {
        super(message);
    }
}
