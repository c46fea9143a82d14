/*
 * Static helpers for the default SharedPreferences. Besides plain values, they store any object as
 * Base64 text of its Java serialization. putSerializable writes with serialize, and
 * getSerializable reads the same key back through deserialize. A value written under one key must
 * be read with the matching getter. Failures are printed and turned into null or a skipped write,
 * not thrown.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class SharedPrefsUtils {
    /**
     * Deserialize object from a string.
     */
    static public Object deserialize(String objectString) {
        // The input must be a non-null Base64 string. Any decoding or stream failure, including a
        // missing class, is printed and returns null.
        byte[] data = Base64.decode(objectString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        try {
            ObjectInputStream ois = new ObjectInputStream(bis);
            Object retrievedObject = ois.readObject();
            ois.close();
            return retrievedObject;
        } catch (Exception streamCorruptedException) {
            streamCorruptedException.printStackTrace();
        }
        return null;
    }

    /**
     * Serialize an object into a string.
     */
    static public String serialize(Object obj) {
        // The whole object graph must be Serializable. On an IOException the method returns null.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ObjectOutputStream os = new ObjectOutputStream(bo);
            os.writeObject(obj);
            String serializedObject = new String(Base64.encode(bo.toByteArray(), Base64.DEFAULT));
            os.close();
            return serializedObject;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a null context, a missing key or a value that fails to deserialize. Callers
     * must cast the result themselves.
     */
    static public Object getSerializable(Context context, String key) {
        if (context == null) return null;

        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPreferences == null) {
                return null;
            }
            String object = sharedPreferences.getString(key, null);
            if (object != null) {
                return SharedPrefsUtils.deserialize(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //getBoolean
    static public boolean getBoolean(Context context,String key,boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(key, defValue);
    }

    static public int getInt(Context context,String key,int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(key, defValue);
    }

    //setter
    static public void putSerializable(Context context, String key, Object obj) {
        try {
            if (context == null || context.getApplicationContext() == null) {
                return;
            }
            // Writes go through the application context, so only a non-null context with an
            // application context gets this far.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            if (preferences == null) {
                return;
            }
            SharedPreferences.Editor editor = preferences.edit();
            // If serialize returns null, SharedPreferences treats putString(key, null) as removing
            // the key, so a failed write clears the old value.
            editor.putString(key,
                    SharedPrefsUtils.serialize(obj));
            // apply() writes to disk in the background; the in-memory value is visible at once.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //setter
    static public void putBoolean(Context context, String key,boolean b) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key,b).apply();
    }

    static public void putFloat(Context context, String key,float v) {
        // Unlike the other setters, this one uses commit(), which writes synchronously; its
        // boolean result is not checked.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putFloat(key,v).commit();
    }

    static public void putInt(Context context, String key,int v) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(key,v).apply();
    }

}
