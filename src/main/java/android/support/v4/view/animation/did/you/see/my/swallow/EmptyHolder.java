/*
 * Empty class with no members or behaviour of its own.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public class EmptyHolder {
}
