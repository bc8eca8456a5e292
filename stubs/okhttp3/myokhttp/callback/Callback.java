// Stand-in for the MyOkHttp wrapper's Callback, written from this app's calls (DataBack, DataBackwx).
package okhttp3.myokhttp.callback;

import cn.tornenix.communitypost.http.DataBase;
import okhttp3.Call;
import okhttp3.Response;

/**
 * What a request reports back through. The sender parses the reply with parseNetworkResponse and
 * hands the result to onResponse; onError is for a failed call or a reply that is not HTTP 200,
 * and onError2 for a reply that parsed into data the sender rejects. id is the request's id.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onError(Response response, Call call, Exception e, int id);

    public abstract void onError2(Response response, DataBase data, int id);

    public abstract void onResponse(T response, int id);
}
