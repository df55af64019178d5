/*
 * Stand-in for the com.lid.lib label-view library (JitPack only, which no registry here serves):
 * the part the label views share, which keeps the label text and draws it as a badge in the
 * view's top-right corner.
 */
package com.lid.lib;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

class LabelDrawer {
    private final View view;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String labelText;

    LabelDrawer(View view) {
        this.view = view;
        backgroundPaint.setColor(0xFFE53935);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                view.getResources().getDisplayMetrics()));
    }

    String getLabelText() {
        return labelText;
    }

    void setLabelText(String text) {
        labelText = text;
        view.invalidate();
    }

    /**
     * Draws the label as a pill at the top-right corner; an empty label draws nothing.
     */
    void draw(Canvas canvas) {
        if (labelText == null || labelText.isEmpty()) return;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float height = metrics.descent - metrics.ascent;
        float width = Math.max(height, textPaint.measureText(labelText) + height / 2);
        float right = view.getScrollX() + view.getWidth();
        float top = view.getScrollY();
        bounds.set(right - width, top, right, top + height);
        canvas.drawRoundRect(bounds, height / 2, height / 2, backgroundPaint);
        canvas.drawText(labelText, bounds.centerX(), bounds.top - metrics.ascent, textPaint);
    }
}
