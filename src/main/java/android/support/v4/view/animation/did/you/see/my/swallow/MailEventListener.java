package android.support.v4.view.animation.did.you.see.my.swallow;

import java.util.EventListener;

/**
 * Listener that receives mail events.
 */
public interface MailEventListener extends EventListener {

    /**
     * Implementations handle the given event; nothing is returned to the caller.
     */
    void onMailEvent(MailEvent event);
}
