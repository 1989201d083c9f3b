/*
 * Shows text as a short toast; the fragments use it to report request failures.
 */
package com.syneza.topgamesmarket.utils;

import android.content.Context;
import android.widget.Toast;

public class AppUtils {

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
