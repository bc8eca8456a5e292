/*
 * Static helpers, one that hashes a byte array with MD5 into lowercase hex and one that sorts a
 * string array in place by character order; the private constructor blocks instances.
 */
package cn.tornenix.communitypost.http;

import java.security.MessageDigest;

public class MD5 {
    private MD5() {
    }

    /**
     * Returns 32 lowercase hex characters for the 16-byte digest, or null when MessageDigest
     * throws, including a null buffer, because the empty catch leaves s unset.
     */
    public static final String getMessageDigest(byte[] buffer) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        String s = null;
        try {
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(buffer);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte gives two characters, high nibble first. The mask drops the sign bits,
                // so byte -89 (0xA7) yields 'a' then '7'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            s = new String(str);
        } catch (Exception e) {
        }
        return s;
    }


    /**
     * Bubble sort that changes the given array and returns it. Null and empty entries never
     * compare greater, so they never swap and only the strings between them get sorted. Example:
     * {"b","a","ab"} becomes {"a","ab","b"}.
     */
    public static String[] getUrlParam(String[] strArray){

        for (int i = 0; i < strArray.length - 1; i++) {
            for (int j = 0; j < strArray.length - i - 1; j++) {

                if (isMoreThan(strArray[j], strArray[j + 1])) {
                    String temp = strArray[j];
                    strArray[j] = strArray[j + 1];
                    strArray[j + 1] = temp;
                }

            }
        }

        return strArray;

    }

    /**
     * Compares UTF-16 char values, so uppercase sorts before lowercase. With an equal prefix the
     * longer string is greater, and equal strings give false, so equal entries never swap.
     */
    private static boolean isMoreThan(String astrA, String astrB) {
        if (astrA == null || astrB == null || "".equals(astrA) || "".equals(astrB)) {
            return false;
        }
        char[] larrQ = astrA.toCharArray();
        char[] larrR = astrB.toCharArray();
        int lintMaxLength = Math.min(larrQ.length, larrR.length);
        for (int i = 0; i < lintMaxLength; i++) {
            if (larrQ[i] > larrR[i]) {
                return true;
            } else if (larrQ[i] < larrR[i]) {
                return false;
            }
        }
        if (larrQ.length > larrR.length) {
            return true;
        }
        return false;
    }
}
