/*
 * EventObject subclass that carries only its source; EventObject rejects a null source with
 * IllegalArgumentException.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import java.util.EventObject;

/**
 * Event passed to MailEventListener.
 */
public class MailEvent extends EventObject {

    public MailEvent(Object source) {
        super(source);
    }
}
