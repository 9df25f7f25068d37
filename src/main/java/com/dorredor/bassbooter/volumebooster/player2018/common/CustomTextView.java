/*
 * A TextView that loads UTM_Helve.ttf from the app's assets in its only constructor, the one used
 * when inflating from XML.
 */
package com.dorredor.bassbooter.volumebooster.player2018.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "UTM_Helve.ttf");
        setTypeface(typeface);
    }
}
