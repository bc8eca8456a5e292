/*
 * Checks whether an installed package is signed with one expected certificate: verifyPackage
 * fetches the package's signatures and hands them to matchSignatures, which compares the
 * MD5.getMessageDigest string of each signature's bytes with a fixed digest.
 */
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.support.v4.view.animation.did.you.see.my.swallow.LogUtil;
import android.text.TextUtils;

import cn.tornenix.communitypost.http.MD5;

public class SignatureVerifier {

    public static final int SDK_CODE_10350 = 10350;
    public static final int SDK_CODE_10351 = 10351;
    public static final int SDK_CODE_10352 = 10352;
    public static final int SDK_CODE_10353 = 10353;
    public static final int SDK_CODE_10355 = 10355;
    public static final int SDK_CODE_10772 = 10772;

    private static final String TAG = SignatureVerifier.class.getName();

    /**
     * Checks whether the installed package carries the expected signature.
     */
    public static boolean verifyPackage(Context context, String packageName) {

        boolean res = false;

        // 不包含有效pkgname
        if (TextUtils.isEmpty(packageName)) {
            return res;
        }

        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package counts as a failed check rather than an error.
            return false;
        }

        // The expected digest is fixed here, so every caller checks against the same certificate.
        res = matchSignatures(packageInfo.signatures,"18da2bf10352443a00a5e046d9fca6bd");

        return res;
    }


    /**
     * Whether any of the signatures hashes to the given value.
     */
    private static boolean matchSignatures(Signature[] sigs,
               String signature) {
        if (sigs != null && signature != null) {
            for (Signature sig : sigs) {
                // The first equal digest returns true, so one matching certificate among several
                // is enough.
                if (signature.equals(MD5.getMessageDigest(sig.toByteArray()))) {
                    LogUtil.log(TAG, "check pass");
                    return true;
                }
            }
        }
        // A null array, a null expected value or no match gives false.
        return false;
    }
}
