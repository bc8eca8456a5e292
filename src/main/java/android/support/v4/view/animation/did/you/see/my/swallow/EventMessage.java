/*
 * Immutable EventBus payload with two constructors. The boolean one stores the flag both in point
 * and, boxed, in value, so getValue works either way. The Object one leaves point false.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

/**
 * EventBus message (type, id, value). type says what changed (-1 logged out, 0 account changed,
 * 4 community post, 5 comment point, 6 comments, 7 help, 10 collection, ...); id is the object id or
 * text it is about; value is the extra (a boolean point state, or an Integer such as the collection
 * type).
 */
public class EventMessage {
    private int type;
    private String id;
    private boolean point;
    private Object value;

    public EventMessage(int type, String id, boolean point) {
        this.type = type;
        this.id = id;
        this.point = point;
        this.value = point;
    }

    public EventMessage(int type, String id, Object value) {
        this.type = type;
        this.id = id;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public boolean getPoint() {
        return point;
    }

    public Object getValue() {
        return value;
    }
}
