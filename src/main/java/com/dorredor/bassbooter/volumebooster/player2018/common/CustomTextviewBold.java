/*
 * A TextView that loads UTM_HelveBold.ttf from the app's assets in its only constructor, the one
 * used when inflating from XML.
 */
package com.dorredor.bassbooter.volumebooster.player2018.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextviewBold extends TextView {
    public CustomTextviewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "UTM_HelveBold.ttf");
        setTypeface(typeface);
    }
}
