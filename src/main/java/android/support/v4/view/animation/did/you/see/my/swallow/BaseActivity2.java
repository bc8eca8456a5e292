/*
 * Base activity that tracks its own lifetime in myState, takes itself out of ActivityCollector
 * when destroyed, and writes objects to JSON with Gson.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.GsonBuilder;

/**
 * Root of every screen. It keeps whether the screen is alive, so request callbacks (DataBack
 * onCurrency) can drop replies that arrive after it is gone.
 */
public abstract class BaseActivity2 extends AppCompatActivity {
    /**
     * true from onCreate until onDestroy.
     */
    private boolean myState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myState = true;
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy runs, so anything that checks getMyState during teardown
        // already sees the screen as gone.
        myState = false;
        ActivityCollector.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * false both before onCreate has run and after onDestroy.
     */
    public boolean getMyState() {
        return myState;
    }

    public String toJson(Object object) {
        // Same form as RecyclerFragment.toJson2: null gives "", null fields are written out.
        if (object == null)
            return "";

        return new GsonBuilder().serializeNulls().create().toJson(object);
    }
}
