/*
 * A Button that loads Tahoma.ttf from the app's assets in its only constructor, the one used when
 * inflating from XML.
 */
package com.dorredor.bassbooter.volumebooster.player2018.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {
    public CustomButton(Context context,AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Tahoma.ttf");
        setTypeface(typeface);
    }
}
