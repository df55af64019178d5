/*
 * Stand-in for com.lid.lib.LabelButtonView from the label-view library (JitPack only, which no
 * registry here serves): a Button that keeps a label text and draws it in its top-right corner.
 */
package com.lid.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

public class LabelButtonView extends Button {
    private final LabelDrawer label;

    public LabelButtonView(Context context, AttributeSet attrs) {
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
