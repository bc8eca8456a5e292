/*
 * Turns a url, a parameter map or a file list, and a Callback into one enqueued POST on a single
 * shared OkHttp client. doPost and doPostToken build a form body and postFiles a multipart one.
 * addAuth appends the token, a time in seconds and their signature, and send builds the Request
 * and enqueues it. Every outcome, from a url that will not build to success, becomes one callback
 * call posted to the main thread through a Handler made on first use.
 */
package cn.tornenix.communitypost.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.myokhttp.callback.Callback;

/**
 * Sends every request of the app: form POSTs to the url given (a MyUrl.UrlBean.getUrl() value),
 * with the login token, a time value and their signature (MyUrl.getSignature) added for the app's
 * own server; multipart for file uploads. Requests run on OkHttp's threads; the reply is parsed
 * there by the callback's parseNetworkResponse, and onResponse/onError run on the main thread.
 */
public class MyHttpUtils {
    public static final String KEY_TOKEN = "ticket";
    public static final String KEY_TIME = "time";
    public static final String KEY_SIGN = "sign";

    /**
     * One client for every request, so connections and threads are shared; writes may take 60
     * seconds, against 30 for connect and read.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static Handler mainHandler;

    /**
     * Plain POST. The token goes along when one is stored (some login-only endpoints are called
     * this way); requests to other hosts (WeChat) get only the given fields.
     */
    public static void doPost(String url, Map<?, ?> params, Callback<?> callback) {
        // A null url counts as not own server and then fails in send, which reports it through
        // onError.
        boolean ownServer = url != null && url.startsWith(MyUrl.BASEURL);
        // Auth fields go only to own-server urls and only once a token is stored, so a WeChat url
        // never gets them.
        send(url, formBody(params, ownServer && User.getToken().length() > 0), callback);
    }

    /**
     * POST with the token, time and signature.
     */
    public static void doPostToken(String url, Map<?, ?> params, Callback<?> callback) {
        send(url, formBody(params, true), callback);
    }

    public static void post(Context context, String url, Map<?, ?> params, Callback<?> callback) {
        doPost(url, params, callback);
    }

    /**
     * Uploads the files in the given order. type is the kind of upload (1 community post, 2 help
     * post, 3 identity photos, 4 help answer, 5 avatar, 6 activity entry).
     */
    public static void postFiles(int type, List<File> files, String url, Callback<?> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", type + "");
        // The null form builder makes addAuth write into the multipart body, before any file part.
        addAuth(builder, null);
        for (File file : files) {
            // Every file uses the part name files, in list order, with its own file name; an empty
            // list sends only type and auth.
            builder.addFormDataPart("files", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        send(url, builder.build(), callback);
    }

    private static RequestBody formBody(Map<?, ?> params, boolean withToken) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                // Keys and values go through String.valueOf, and a null value is sent as an empty
                // field, not the text null.
                builder.add(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        if (withToken) {
            addAuth(null, builder);
        }
        return builder.build();
    }

    /**
     * Multipart is used when it is not null; otherwise form is used, and it must not be null.
     */
    private static void addAuth(MultipartBody.Builder multipart, FormBody.Builder form) {
        String token = User.getToken();
        // Seconds, e.g. 1500000000999 ms gives 1500000000, so each new second gives a new
        // signature.
        String time = System.currentTimeMillis() / 1000 + "";
        String sign = MyUrl.getSignature(time, token);
        if (multipart != null) {
            multipart.addFormDataPart(KEY_TOKEN, token);
            multipart.addFormDataPart(KEY_TIME, time);
            multipart.addFormDataPart(KEY_SIGN, sign);
        } else {
            form.add(KEY_TOKEN, token);
            form.add(KEY_TIME, time);
            form.add(KEY_SIGN, sign);
        }
    }

    private static <T> void send(String url, RequestBody body, final Callback<T> callback) {
        final int id = 0;
        Request request;
        try {
            // A login-only endpoint gives "" while nobody is signed in; that fails here.
            request = new Request.Builder().url(url).post(body).build();
        } catch (final Exception e) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, id);
                }
            });
            return;
        }
        // enqueue returns at once; the two methods below run on an OkHttp worker thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // A non-2xx status goes to the onError overload that also takes the Response,
                    // and the body is never parsed.
                    if (!response.isSuccessful()) {
                        final Exception error = new IOException("request failed, response's code is : " + response.code());
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(response, call, error, id);
                            }
                        });
                        return;
                    }
                    // Parsing runs on the worker thread, so it may block but must not touch views;
                    // only its result reaches the main thread.
                    final T data = callback.parseNetworkResponse(response, id);
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(data, id);
                        }
                    });
                } catch (final Exception e) {
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                } finally {
                    // Runs on every path, after parseNetworkResponse has already read what it
                    // needs.
                    response.close();
                }
            }
        });
    }

    /**
     * Synchronized because several worker threads may call it at once while the Handler is still
     * being created.
     */
    private static synchronized void runOnMain(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
