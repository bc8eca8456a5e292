/*
 * Downloads a URL into a folder on OkHttp's background thread and reports back through
 * OnDownloadListener on the main thread. download builds the request and enqueues it. onResponse
 * then streams the body into a file named after the URL's last path segment, posting percent
 * progress only when it changes and then success. Every failure goes through failed, which also
 * posts to the main thread: a bad URL, a network error, a non-2xx status or an I/O error. One
 * shared client and handler serve all calls through the lazily created singleton.
 */
package android.support.v4.view.animation.did.you.see.my.swallow;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into a folder, reporting progress in percent; the listener runs on the main
 * thread.
 */
public class DownloadUtil {
    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every listener call runs on the UI thread, whatever thread
     * OkHttp calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        /**
         * @param path the saved file
         */
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static synchronized DownloadUtil getInstance() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    private DownloadUtil() {
    }

    /**
     * Saves url into saveDir under the last part of its path.
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a malformed or non-http(s)
            // URL. In that case nothing is enqueued, and the failure is still posted, so the
            // listener hears of it asynchronously.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            failed(listener);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    // A 404 or 500 still arrives in onResponse, not onFailure, so a non-2xx code
                    // is turned into an exception that shares the catch below.
                    if (!response.isSuccessful()) {
                        throw new IOException("download failed: " + response.code());
                    }
                    File dir = new File(saveDir);
                    if (!dir.exists()) {
                        // The mkdirs result is not checked; if the folder is still missing,
                        // FileOutputStream throws and the catch reports failure.
                        dir.mkdirs();
                    }
                    final File file = new File(dir, getNameFromUrl(url));
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; then the total > 0 test
                    // skips every progress post and only success is reported.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int last = -1;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Computed in long, so large files do not overflow. Example: total
                            // 200000 and sum 24576 after three full 8192-byte reads give
                            // 24576*100/200000 = 12.
                            final int progress = (int) (sum * 100 / total);
                            // last starts at -1, so the first chunk always posts, even at 0%;
                            // afterwards only a changed percent posts, which caps posts at 101.
                            if (progress != last) {
                                last = progress;
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    }
                    fos.flush();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file.getPath());
                        }
                    });
                } catch (Exception e) {
                    // Catches any Exception, runtime ones included, so an error after the request
                    // was sent still ends in onDownloadFailed, possibly after some onDownloading
                    // calls.
                    failed(listener);
                } finally {
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    // Runs on every path, closing the response and releasing its connection back
                    // to the client.
                    response.close();
                }
            }
        });
    }

    private void failed(final OnDownloadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }

    /**
     * Example: "a/b/file.apk?v=2" loses its query to become "a/b/file.apk" and yields "file.apk".
     * A URL ending in "/" yields an empty name.
     */
    private static String getNameFromUrl(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
