// Stand-in for the Matisse album picker, written from this app's calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Picks images and videos through the system picker (see SelectionCreator.forResult), and reads
 * the pick back from the result Intent. The pick is kept to maxSelectable items, and the
 * OnSelectedListener is asked about it and may narrow it further.
 */
public final class Matisse {
    static SelectionCreator current;
    static Context appContext;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * mediaTypeExclusive is ignored here, so the system picker may return images and videos
     * together; in Matisse, true keeps a single pick to one media type.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(activity, mimeTypes);
    }

    /** The picked uris: the Intent's data, or every item of its ClipData. */
    public static List<Uri> obtainResult(Intent data) {
        // Matisse reads the pick from an extra that its own album screen puts in the result
        // Intent; here, as in obtainPathResult, the system picker's data or ClipData is read
        // instead, and keep may cut the list short.
        List<Uri> uris = readUris(data);
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            paths.add(pathOf(uri));
        }
        return uris.subList(0, keep(uris, paths));
    }

    /** The file paths of the picked items. */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = readUris(data);
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            paths.add(pathOf(uri));
        }
        return paths.subList(0, keep(uris, paths));
    }

    private static List<Uri> readUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** How many of the picked items to keep, after asking the listener. */
    private static int keep(List<Uri> uris, List<String> paths) {
        if (current == null) {
            return uris.size();
        }
        final int[] max = {current.maxSelectable};
        if (current.onSelectedListener != null && !uris.isEmpty()) {
            current.onSelectedListener.onSelected(uris, paths, new OnSelectedListener.Limit() {
                @Override
                public void isOK(boolean single, int maxSelectable) {
                    max[0] = single ? 1 : maxSelectable;
                }
            }, uris.get(0));
        }
        return Math.max(0, Math.min(uris.size(), max[0]));
    }

    /** A file:// uri's path; for a content:// uri the media file it stands for, when known. */
    private static String pathOf(Uri uri) {
        if ("content".equals(uri.getScheme()) && appContext != null) {
            Cursor cursor = null;
            try {
                cursor = appContext.getContentResolver().query(uri,
                        new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (path != null) {
                        return path;
                    }
                }
            } catch (Exception e) {
                // no file column for this uri: fall back to its path
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }
}
