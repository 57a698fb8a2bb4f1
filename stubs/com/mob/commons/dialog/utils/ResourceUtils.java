// Stand-in for com.mob.commons.dialog.utils.ResourceUtils (MobSDK): looks up an id resource by
// name in the app's package, and turns an optional colour (unset = null) into an int (0 = unset).
package com.mob.commons.dialog.utils;

import android.content.Context;

public class ResourceUtils {
    public static int getIdRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int toColor(Integer color) {
        return color == null ? 0 : color;
    }
}
