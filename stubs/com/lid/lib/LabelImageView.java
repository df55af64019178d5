/*
 * Stand-in for com.lid.lib.LabelImageView from the label-view library (JitPack only, which no
 * registry here serves): an ImageView that keeps a label text and draws it in its top-right corner.
 */
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LabelImageView extends ImageView {
    private final LabelDrawer label;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new LabelDrawer(this);
    }

    public String getLabelText() {
        return label.getLabelText();
    }

    public void setLabelText(String text) {
        label.setLabelText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        label.draw(canvas);
    }
}
