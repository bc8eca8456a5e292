/*
 * Abstract serializable address; subclasses must supply toString, which gives the address text.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import java.io.Serializable;

/**
 * A mail address; toString gives the address text that AddressTerm matches.
 */
public abstract class MailRecipient implements Serializable {

    @Override
    public abstract String toString();
}
