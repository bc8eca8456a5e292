/*
 * Downloads an update APK from a URL passed in the start intent, shows its progress in
 * notification 101, and opens the system installer once the file is saved. Control runs from
 * onStartCommand to startDownload, whose DownloadUtil listener either refreshes the notification
 * through updateProgress and buildProgressNotification, retries, or hands the file path to
 * installApk. The static fields are shared by every instance of the service, and updateProgress
 * must run before any callback cancels the notification, because it is what assigns
 * notificationManager.
 */
package cn.tornenix.communitypost.ui.mine;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.view.animation.did.you.see.my.swallow.LocationHelper;
import android.support.v4.view.animation.did.you.see.my.swallow.AppPaths;
import android.support.v4.view.animation.did.you.see.my.swallow.DownloadUtil;
import android.util.Log;

import cn.tornenix.communitypost.R;
import cn.tornenix.communitypost.http.MyUrl;
import cn.tornenix.communitypost.other.ToastUtils;

import java.io.File;

public class AppUpdateService extends Service {
    /**
     * Last percentage reported, compared in onDownloading so that each value is shown once.
     */
    public static int downloadProgress = 0;//下载进度
    /**
     * Counts failed attempts; the failure that finds it at 10 gives up, so at most eleven attempts
     * run in all.
     */
    private static int retryCount = 0;
    /**
     * Set true when a download starts; set false only in installApk or after the final failed
     * attempt.
     */
    private static boolean downloading = false;
    Notification notification;
    NotificationManager notificationManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start request during a download only shows a toast, and its URL is ignored.
        if (downloading) {
            ToastUtils.showToast(this, "正在下载请稍后");
        } else if (intent != null) {
            // A missing url extra becomes an empty string that is still passed on.
            String url = intent.getExtras().getString("url", "");
            startDownload(url);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void startDownload(String url) {
        Log.e("进入更新版本", "进入下载");
        // Resets progress and posts a 0% notification before the request starts, which also sets
        // notificationManager for the callbacks.
        downloadProgress = 0;
        downloading = true;
        updateProgress(downloadProgress);
        DownloadUtil.getInstance().download(MyUrl.getHttpUrl(url), AppPaths.DOWNLOAD_DIR, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                installApk(path, AppUpdateService.this);
                // Removes the ongoing notification posted under the same id 101 as
                // showNotification.
                notificationManager.cancel(101);
            }

            @Override
            public void onDownloading(int progress) {
                if (progress != downloadProgress) {
                    downloading = true;
                    downloadProgress = progress;
                    updateProgress(downloadProgress);
                    // Because repeats are skipped above, a toast appears once per multiple of ten,
                    // e.g. at 10, 20 and 30 but not at 15.
                    if (downloadProgress % 10 == 0) {
                        ToastUtils.showToast(AppUpdateService.this, "当前进度：" + downloadProgress + "%");
                    }
                }
            }

            @Override
            public void onDownloadFailed() {
                if (retryCount == 10) {
                    downloading = false;
                    notificationManager.cancel(101);//下载不成功后取消通知鸭。
                } else {
                    downloading = true;
                    try {
                        // Pauses 500 ms before retrying the same URL; startDownload then resets
                        // progress to 0.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    retryCount++;
                    startDownload(url);
                }
            }
        });
    }

    public void showNotification(Notification notification) {
        notificationManager.notify(101,
                notification);
    }


    public void updateProgress(int progress) {
        // Fetches the manager again on every update, using the context returned by LocationHelper.
        notificationManager = (NotificationManager) LocationHelper.getContext().getSystemService(NOTIFICATION_SERVICE);
        showNotification(buildProgressNotification(progress));
    }


    public Notification buildProgressNotification(int progress) {
        Notification.Builder builder;
        // From API 26, notifications need a channel id, so the builder is tied to one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(this, "community_post_update_app");
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.mipmap.e);
        builder.setTicker("");
        builder.setContentTitle(getString(R.string.cd) + " - 更新进度");
        // Ongoing and not auto-cancelling, so the user cannot swipe it away; it is only removed by
        // cancel(101).
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setContentText("正在下载：" + progress + "%");
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.FLAG_ONLY_ALERT_ONCE);
        // Vibration, sound and lights are turned off so that frequent progress updates stay
        // silent.
        builder.setVibrate(null);
        builder.setVibrate(new long[]{0});
        builder.setSound(null);
        builder.setLights(0, 0, 0);//取消呼吸灯效果
        // Kept in the field as well as returned.
        notification = builder.build();
        return notification;
    }

    /**
     * 安装Apk
     * app向APP发送安装请求
     */
    private static void installApk(String apkPath, Context context) {
        downloading = false;//标记工作不在执行
        // From API 26, without install permission the settings screen for this package opens, but
        // the installer intent below is still launched without waiting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                Intent intent2 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + context.getPackageName()));
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
            }
        }

        File file = new File(apkPath);
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24, file URIs cannot be shared with other apps, so a FileProvider content URI
        // with a read grant is used, and its authority must match the provider declared for the
        // app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkurl = FileProvider.getUriForFile(context, "cn.tornenix.communitypost.fileprovider", file);
            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent1.setDataAndType(apkurl, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file);
            intent1.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(intent1);
    }


}
