/*
 * Holds two strings fixed at construction; the class is final and has no setters, so they cannot
 * be changed later.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

public final class TextPair {

    private String first;
    private String second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

}
