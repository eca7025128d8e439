/*
 * Queries the system input method service about this keyboard. It reports whether the keyboard is
 * enabled and whether it is currently selected, and reads whether the device shows an on-screen
 * navigation bar.
 */
package com.elterel.imagekeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import com.elterel.imagekeyboard.ui.KeyboardService;

public class KeyboardUtil {

    public static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Identifies this keyboard by comparing the current subtype's icon with the app icon; a current
     * keyboard with no subtype is another one.
     */
    public static boolean isKeyboardSelected(Context context) {
        InputMethodSubtype subtype = imm(context).getCurrentInputMethodSubtype();
        return subtype != null && subtype.getIconResId() ==
                context.getApplicationInfo().icon;
    }

    public static boolean isKeyboardEnabled(Context context) {
        InputMethodManager inputManager = imm(context);

        // Matches by substring, so the keyboard counts as enabled when any enabled entry has this
        // app's package and a service name that contains the KeyboardService class name.
        for (InputMethodInfo info : inputManager.getEnabledInputMethodList()) {
            String pName = info.getPackageName();
            String sName = info.getServiceName();

            boolean sameService = sName.contains(KeyboardService.class.getSimpleName());
            boolean samePackage = pName.contains(context.getPackageName());

            if (samePackage && sameService) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasOnScreenNav(Context context) {
        Resources resources = context.getResources();

        // Looks up a framework boolean by name. An id of 0 means the resource does not exist, and
        // the result is then false without reading it.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
}
