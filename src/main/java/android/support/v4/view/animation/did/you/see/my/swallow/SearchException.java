/*
 * Exception type for search failures, extending MessagingException, with an optional detail
 * message.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public class SearchException extends MessagingException {
    private static final long serialVersionUID = 8058319293154708827L;

    public SearchException() {
    }

    public SearchException(String aMsg) {
        super(aMsg);
    }
}
