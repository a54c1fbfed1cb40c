package com.scwang.wave;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the MultiWaveHeader wave-drawing view: no waves, it fills itself with a plain
 * top-to-bottom gradient from the start colour to the close colour.
 */
public class MultiWaveHeader extends View {
    private final GradientDrawable gradient =
            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF3C99EF, 0xFF51C2F1});

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(gradient);
    }

    public void setStartColor(int color) {
        setColor(0, color);
    }

    public void setCloseColor(int color) {
        setColor(1, color);
    }

    private void setColor(int index, int color) {
        int[] colors = gradient.getColors();
        colors[index] = color;
        gradient.setColors(colors);
    }
}
