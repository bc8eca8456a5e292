/*
 * Declares an empty class with no fields or methods.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public class PlaceholderBean {
}
