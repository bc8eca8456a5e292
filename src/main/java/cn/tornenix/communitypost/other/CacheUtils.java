/*
 * Works out how many bytes the app's cache folders hold, deletes them, and turns a byte count into
 * a short text label. getTotalCacheSize and clearAllCache both handle the internal cache directory
 * first, and the external one only while external storage is mounted. Each relies on a recursive
 * helper that walks down the tree: getFolderSize adds up file lengths, and deleteDir removes
 * children before their parent. formatFileSize is separate and is typically fed the total from
 * getTotalCacheSize.
 */
package cn.tornenix.communitypost.other;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

	   // 获取cache大小
       public static long getTotalCacheSize(Context context) {
           long cacheSize = getFolderSize(context.getCacheDir());//cache大小
           // The external cache is counted only when storage reports MEDIA_MOUNTED, so with the
           // card absent the result covers the internal cache alone.
           if (Environment.getExternalStorageState().equals(
                   Environment.MEDIA_MOUNTED)) {
               cacheSize += getFolderSize(context.getExternalCacheDir());
           }
           return cacheSize;
       }

       // 清除缓存
       public static void clearAllCache(Context context) {
           // The cache directory may hold nested folders, so it is removed recursively rather than
           // with a single delete.
           deleteDir(context.getCacheDir());//cache不规范，有可能目录下有子目录
           if (Environment.getExternalStorageState().equals(
                   Environment.MEDIA_MOUNTED)) {
               deleteDir(context.getExternalCacheDir());
           }
       }

       // 清除缓存，先递归删除
       private static boolean deleteDir(File dir) {
           // A directory can only be deleted once it is empty, so every child is removed first; a
           // plain file skips the loop and is deleted directly.
           if (dir != null && dir.isDirectory()) {
               String[] children = dir.list();
               for (int i = 0; i < children.length; i++) {
                   boolean success = deleteDir(new File(dir, children[i]));
                   // The walk stops at the first child that fails to delete and reports false up
                   // the chain; later siblings and the parent are left in place.
                   if (!success) {
                       return false;
                   }
               }
           }
           return dir.delete();
       }

       // 获取文件大小
       public static long getFolderSize(File file) {

           // Sizes add up depth-first, e.g. a folder with a 100-byte file and a subfolder holding
           // 50 bytes gives 150.
           long size = 0;
           try {
               // For a path that is not a readable directory this list is null, so the loop
               // throws, the catch logs it, and the size summed so far is returned.
               File[] fileList = file.listFiles();//递归

               for (int i = 0; i < fileList.length; i++) {
                   // 如果下面还有文件
                   if (fileList[i].isDirectory()) {
                       size = size + getFolderSize(fileList[i]);
                   } else {
                       size = size + fileList[i].length();
                   }
               }
           } catch (Exception e) {
               e.printStackTrace();
           }
           return size;
       }

       /**
        * Divides by 1024 step by step until the value drops below 1, then steps back one unit and
        * rounds half-up to two decimals. For example, 1536 bytes gives 1.5 after the first
        * division (not below 1) and 0.00146 after the second (below 1), so 0.00146 × 1024 = 1.5
        * becomes "1.50K". Anything under 1024 bytes is shown as "0K".
        */
       public static String formatFileSize(double fileS) {// 转换文件大小
           String fileSizeString = "";
           double fileSize;
           if ((fileSize = fileS / 1024) < 1) {
               fileSizeString = "0K";
           } else if ((fileSize = fileSize / 1024) < 1) {
               fileSizeString = new BigDecimal(Double.toString(fileSize * 1024))
                       .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                       + "K";
           } else if ((fileSize = fileSize / 1024) < 1) {
               fileSizeString = new BigDecimal(Double.toString(fileSize * 1024))
                       .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                       + "M";
           } else {
               // Past the megabyte range, values under 1024 GB are labelled GB; anything larger
               // stays in terabytes and is labelled TB.
               fileSizeString = (fileSize = fileSize / 1024) < 1 ? new BigDecimal(
                       Double.toString(fileSize * 1024)).setScale(2,
                       BigDecimal.ROUND_HALF_UP).toPlainString()
                       + "GB"
                       : new BigDecimal(fileSize).setScale(2,
                       BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
           }

           return fileSizeString;
       }
   }
