/*
 * Search term that matches a mail message when any recipient of one chosen recipient type
 * satisfies the address pattern held by AddressTerm. match fetches the recipients of that type and
 * passes each one to the inherited address match.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public final class RecipientTerm extends AddressTerm {
    private static final long serialVersionUID = -8293562089611618849L;

    private MailMessage.RecipientType type;

    /**
     * Constructor
     * @param type RecipientType to check
     * @param pattern Address pattern to match
     */
    public RecipientTerm(MailMessage.RecipientType type, String pattern) {
        super(pattern);
        this.type = type;
    }

    /**
     * Return the RecipientType for this term
     */
    public MailMessage.RecipientType getRecipientType() {
        return type;
    }

    @Override
    public boolean match(MailMessage msg) {
        MailRecipient[] recipients;
        // A null recipient array, or any exception while reading it, counts as no match and is not
        // propagated.
        try {
            recipients = msg.getRecipients(type);
            if (recipients == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // Returns at the first recipient that the parent term accepts.
        for (int i = 0; i < recipients.length; i++) {
            if (super.match(recipients[i]))
                return true;
        }
        return false;
    }

    /**
     * Equality needs the same recipient type as well as the parent's equality, and hashCode adds
     * together the same two parts so the two methods stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RecipientTerm))
            return false;
        RecipientTerm rt = (RecipientTerm)obj;
        return rt.type.equals(type) && super.equals(obj);
    }

    @Override
    public int hashCode() {
        return type.hashCode() + super.hashCode();
    }
}
