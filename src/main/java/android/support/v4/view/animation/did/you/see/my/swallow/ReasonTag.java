package android.support.v4.view.animation.did.you.see.my.swallow;

/**
 * Tags of a ReasonMeta; none are defined.
 */
public enum ReasonTag {
}
