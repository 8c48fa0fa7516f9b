/*
 * Renders a PDF417 barcode entry: the base class draws the background, bitmap and subtitle, and a
 * LaserAnimator paints sweeping bars over the barcode. onMeasure sizes the view from the width
 * spec and the barcode aspect ratio, lays out both rectangles, then lets the animator copy them.
 * Visibility, size and detach events are forwarded, so the sweeps start, restart on resize, or
 * stop.
 */
package com.dranotix.secureentrypoc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

final class Pdf417View extends BaseEntryView {

    /**
     * Assigned in init, which the base constructor calls; the field has no initializer, so the
     * value set during super construction is kept.
     */
    private LaserAnimator laserAnimator;

    public Pdf417View(Context context) {
        this(context, null);
    }

    public Pdf417View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pdf417View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);
        // The animator must exist before the first measure, draw or visibility callback, since
        // each of them calls it unconditionally.
        laserAnimator = new LaserAnimator(this);
        laserAnimator.init();
    }

    void enableAnimation(boolean enable) {
        laserAnimator.enableAnimation(enable);
    }

    @Override
    Bitmap getEditModeBitmap() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.se_sdk_pdf417_placeholder);
    }

    @Override
    String getDefaultSubtitleText() {
        return getResources().getString(R.string.se_sdk_default_screenshot_prompt);
    }

    @Override
    public float getInternalPadding() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_internal_padding);
    }

    @Override
    int getBackgroundRadius() {
        // Corner radius in pixels for the background, used by drawRoundRect on both axes.
        return 16;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_width);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bars are drawn after the barcode and subtitle so they overlay them.
        laserAnimator.onDraw(canvas);
    }

    @Override
    protected void onVisibilityChanged(@Nullable View changedView, int visibility) {
        laserAnimator.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bars sweep across barcodeRectF, which is set only once measured; a view shown before
        // its first layout would sweep them outside the barcode, so they restart on the new size.
        laserAnimator.onVisibilityChanged(this, getVisibility());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        laserAnimator.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the spec; height is then derived from that width, not from the height
        // spec.
        int computedWidth = computeWidth(widthMeasureSpec);
        int computedHeight = computeHeight(computedWidth);
        setMeasuredDimension(computedWidth, computedHeight);

        // Define rectF for background.
        backgroundRectF.left = 0;
        backgroundRectF.top = 0;
        backgroundRectF.bottom = getMeasuredHeight();
        backgroundRectF.right = getMeasuredWidth();

        // Define rectF for barcode.
        barcodeRectF.left = backgroundRectF.left + getInternalPadding();
        barcodeRectF.top = backgroundRectF.top + getInternalPadding();
        if (TextUtils.isEmpty(subtitleText)) {
            barcodeRectF.bottom = backgroundRectF.bottom - getInternalPadding();
        } else {
            barcodeRectF.bottom = backgroundRectF.bottom - getInternalPadding()
                    - (int) (subtitlePaint.getTextSize() - (subtitlePaint.ascent() + subtitlePaint.descent()));
        }
        barcodeRectF.right = backgroundRectF.right - getInternalPadding();

        // Must run after barcodeRectF is set, since the animator copies its edges.
        laserAnimator.onMeasure();
    }

    private int computeWidth(int widthMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int computedWidth;

        if (widthMode == MeasureSpec.EXACTLY) {
            computedWidth = widthSize;
        } else {
            // AT_MOST and UNSPECIFIED both fall back to the minimum width plus horizontal padding.
            computedWidth = getSuggestedMinimumWidth() + getPaddingRight() + getPaddingLeft();
        }
        return computedWidth;
    }

    // Height follows the barcode aspect ratio, plus room for the subtitle when present.
    private int computeHeight(int computedWidth) {
        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(computedWidth, MeasureSpec.AT_MOST);
        // With an AT_MOST spec, getDefaultSize returns the spec size, so bestWidth equals
        // computedWidth.
        final int bestWidth = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final float ratio = (float) getSuggestedMinimumWidth() / getSuggestedMinimumHeight();
        if (TextUtils.isEmpty(subtitleText)) {
            // Example: a 300x100 minimum gives a ratio of 3, so a 600px width yields 200px; with a
            // 40px text size, ascent -37 and descent 10, the subtitle adds 40 - (-27) = 67px, for
            // 267 in total.
            return (int) (bestWidth / ratio);
        } else {
            return (int) (bestWidth / ratio) + (int) (subtitlePaint.getTextSize() - (subtitlePaint.ascent() + subtitlePaint.descent()));
        }
    }
}
