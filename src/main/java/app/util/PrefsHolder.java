/*
 * Static slot holding one SharedPreferences instance; it stays null until something assigns it.
 */
package app.util;

import android.content.SharedPreferences;

public final class PrefsHolder {

    public static SharedPreferences prefs;

}
