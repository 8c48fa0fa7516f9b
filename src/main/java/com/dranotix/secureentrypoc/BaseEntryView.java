/*
 * Base for custom views that draw a barcode image on a white rounded background, with a bold
 * subtitle centred underneath. The constructor runs init, which sets up the paints and the default
 * subtitle, and also loads a placeholder bitmap in the layout editor. Subclasses supply the
 * radius, padding, placeholder and default text, and must fill backgroundRectF and barcodeRectF,
 * since onDraw only draws into them. setSubtitleText ellipsizes text to the measured width and,
 * like setImageBitmap, triggers a new layout and a redraw.
 */
package com.dranotix.secureentrypoc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

abstract class BaseEntryView
        extends View {

    /**
     * Package-private so subclasses and LaserAnimator can read the layout rectangles and paints
     * directly.
     */
    Paint barcodePaint;
    RectF backgroundRectF;
    RectF barcodeRectF;
    Paint subtitlePaint;
    Bitmap imageBitmap;
    String subtitleText;
    private Paint backgroundPaint;

    public BaseEntryView(Context context) {
        this(context, null);
    }

    public BaseEntryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEntryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers; subclass state needed here must be created inside the override.
     */
    protected void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (isInEditMode()) {
            imageBitmap = getEditModeBitmap();
        }

        backgroundRectF = new RectF();
        barcodeRectF = new RectF();

        barcodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(R.color.se_sdk_white));

        subtitleText = getDefaultSubtitleText();
        subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.se_sdk_text_size_screenshot));
        subtitlePaint.setColor(getResources().getColor(R.color.se_sdk_text_color));
        subtitlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawRoundRect(canvas);

        // Draw barcode bitmap, once there is one.
        if (imageBitmap != null) {
            canvas.drawBitmap(imageBitmap, null, barcodeRectF, barcodePaint);
        }

        // Draw text label below barcode.
        if (TextUtils.isEmpty(subtitleText)) return;
        // The text is centred horizontally by offsetting half its measured width, and its baseline
        // sits one text size above the bottom edge.
        canvas.drawText(subtitleText, (getWidth() / 2.0F - subtitlePaint.measureText(subtitleText) / 2.0F),
                getMeasuredHeight() - subtitlePaint.getTextSize(), subtitlePaint);
    }

    protected void drawRoundRect(Canvas canvas) {
        canvas.drawRoundRect(backgroundRectF, getBackgroundRadius(), getBackgroundRadius(), backgroundPaint);
    }

    abstract Bitmap getEditModeBitmap();

    abstract int getBackgroundRadius();

    abstract float getInternalPadding();

    abstract String getDefaultSubtitleText();

    String getSubtitleText() {
        return subtitleText;
    }

    final void setSubtitleText(String text) {
        if (text == null) return;
        // Width left for text after internal padding, clamped at zero; it is zero before the first
        // measure, and then the text is stored unchanged.
        final float availableTextSpace = Math.max(0, getMeasuredWidth() - getInternalPadding());

        if (subtitlePaint.measureText(text) < availableTextSpace || availableTextSpace == 0) {
            subtitleText = text;
        } else {
            // Shorten the text until it fits and append an ellipsis.
            if (text.trim().length() > 0 && availableTextSpace > 0) {
                int trimmedTextLength = text.length();
                // Drops one character at a time until the prefix and the ellipsis fit.
                while (trimmedTextLength > 0
                        && subtitlePaint.measureText(text.substring(0, trimmedTextLength).concat("...")) > availableTextSpace) {
                    --trimmedTextLength;
                }
                // Trailing spaces of the kept prefix are trimmed before the ellipsis, and if the
                // loop ran down to length 0 the result is "..." alone. Example: text measuring
                // 120px in 100px of space is cut until prefix plus "..." measures at most 100px.
                subtitleText = text.substring(0, trimmedTextLength).trim().concat("...");
            } else {
                // Blank text that is too wide becomes an empty subtitle, which onDraw skips.
                subtitleText = "";
            }
        }

        // Layout is requested because a subclass such as Pdf417View sizes its height by whether a
        // subtitle is present.
        requestLayout();
        invalidate();
    }

    final void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        invalidate();
        requestLayout();
    }
}
