package com.zalnobex.museudodouro.ui.util;

import android.content.Context;
import android.util.TypedValue;

public class DimensionsHelper {

    /**
     * The number of pixels of dp density-independent pixels on this context's display.
     */
    public static float convertDpToPixel(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
