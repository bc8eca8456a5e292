/*
 * Abstract message that exposes only getRecipients by RecipientType, which may throw
 * MessagingException. RecipientType is a serializable wrapper around a name that toString returns.
 * Its constructor is protected, so only subclasses define new kinds.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import java.io.Serializable;

/**
 * A mail message as far as the search terms read it: its recipients by type.
 */
public abstract class MailMessage {

    public abstract MailRecipient[] getRecipients(RecipientType type) throws MessagingException;

    /**
     * Kind of recipient (to, cc, ...), named by type.
     */
    public static class RecipientType implements Serializable {
        protected String type;

        protected RecipientType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }
}
