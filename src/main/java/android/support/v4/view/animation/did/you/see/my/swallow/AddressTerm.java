/*
 * Base for address search terms: each subclass decides which recipients of a MailMessage to test,
 * and uses match(MailRecipient) for the case-insensitive substring test.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import java.io.Serializable;

/**
 * Search term over mail addresses: an address matches when its text contains pattern, ignoring
 * case.
 */
public abstract class AddressTerm implements Serializable {

    protected String pattern;

    protected AddressTerm(String pattern) {
        this.pattern = pattern;
    }

    public abstract boolean match(MailMessage msg);

    protected boolean match(MailRecipient recipient) {
        // Both sides are lower-cased, so pattern "BC" matches the text "abc".
        return recipient.toString().toLowerCase().contains(pattern.toLowerCase());
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash go by pattern alone, so instances of different subclasses with the
        // same pattern are equal.
        return obj instanceof AddressTerm && ((AddressTerm) obj).pattern.equals(pattern);
    }

    @Override
    public int hashCode() {
        return pattern.hashCode();
    }
}
