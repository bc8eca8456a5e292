/*
 * Stores and reads single values in one private SharedPreferences file that every method shares;
 * setPrefsFileName changes that file for all later calls. put and get choose the typed accessor
 * from the simple class name of the value or default, and writes use commit(), so they finish
 * before the call returns.
 */
package cn.tornenix.communitypost.ui.login;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    private static String prefsFileName = "user_date_longin";


    /**
     * Values written earlier stay in the previous file and are not moved.
     */
    public static void setPrefsFileName(String fileName){
        prefsFileName = fileName;
    }

    /**
     * For example, put(ctx, "n", 5) boxes 5 to Integer and calls putInt. A type other than String,
     * Integer, Boolean, Float or Long writes nothing, but commit still runs and the object is
     * returned. A null object throws when getClass is called.
     */
    public static Object put(Context context, String key, Object object) {
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        editor.commit();
        return object;
    }


    /**
     * The runtime type of the default picks the getter, so a default of 0L reads a long. A default
     * of any other type is returned unchanged, and a null default throws.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return defaultObject;
    }


    /**
     * Removes every key from the current file.
     */
    public static void clear2(Context context) {
        SharedPreferences sp = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        sp.edit().clear().commit();

    }


    /**
     * Removing a key that is absent leaves the file unchanged.
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }


}
