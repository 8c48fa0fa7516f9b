/*
 * Draws a QR-code panel that is square, or wider when a subtitle needs the room, and can run an
 * optional animation. The base class supplies the paints, the two rectangles and the subtitle
 * text. This subclass supplies the placeholder bitmap, corner radius, padding and prompt, and lays
 * out both rectangles in onMeasure. Size, draw, detach and visibility events reach the
 * QRCodeAnimator built in init only while isAnimationEnabled is set, and that flag starts false,
 * so enableAnimation must run before any event reaches it.
 */
package com.dranotix.secureentrypoc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

final class QrCodeView extends BaseEntryView {
    /**
     * Built once in init and reused across every enable and disable call.
     */
    private QRCodeAnimator animator;
    /**
     * Gates every call into the animator.
     */
    private boolean isAnimationEnabled;

    public QrCodeView(Context context) {
        this(context, null);
    }

    public QrCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrCodeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        super.init(context, attrs, defStyle);
        animator = new QRCodeAnimator(this);
    }

    @Override
    Bitmap getEditModeBitmap() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.se_sdk_qr_placeholder);
    }

    @Override
    int getBackgroundRadius() {
        return 24;
    }

    @Override
    float getInternalPadding() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_padding);
    }

    @Override
    String getDefaultSubtitleText() {
        return getResources().getString(R.string.se_sdk_default_screenshot_prompt);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_min_width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is resolved first and width is derived from it and the subtitle, not from
        // widthMeasureSpec.
        int h = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int w;

        if (TextUtils.isEmpty(subtitleText)) {
            w = h;
        } else {
            // Example: with h = 200, padding 16 and a 300 px subtitle, w = max(300 + 32, 200) =
            // 332.
            w = (int) Math.max(subtitlePaint.measureText(subtitleText) + (getInternalPadding() * 2), h);
        }

        setMeasuredDimension(w, h);

        backgroundRectF.left = 0;
        backgroundRectF.top = 0;
        backgroundRectF.bottom = getMeasuredHeight();
        backgroundRectF.right = getMeasuredWidth();

        // The code is inset by the padding on every side, and with a subtitle its bottom also
        // leaves room for one line of text size.
        barcodeRectF.top = backgroundRectF.top + getInternalPadding();
        if (TextUtils.isEmpty(subtitleText)) {
            barcodeRectF.left = backgroundRectF.left + getInternalPadding();
            barcodeRectF.right = backgroundRectF.right - getInternalPadding();
            barcodeRectF.bottom = backgroundRectF.bottom - getInternalPadding();
        } else {
            // Keep the code centred horizontally when the subtitle makes the view wider than tall
            float diff = 0;
            if (w > h) {
                diff = w - h;
            }
            // Continuing the example, diff = 132, so left = 16 + 66 = 82 and right = 332 − 16 − 66
            // = 250. That gives 168 px, equal to h − 2 × padding, the same width as with no
            // subtitle.
            barcodeRectF.left = backgroundRectF.left + getInternalPadding() + (diff / 2);
            barcodeRectF.right = backgroundRectF.right - getInternalPadding() - (diff / 2);
            barcodeRectF.bottom = backgroundRectF.bottom - getInternalPadding() - subtitlePaint.getTextSize();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Restarts the animation for the new size only while enabled; otherwise the animator is
        // left as it is.
        if (isAnimationEnabled) {
            animator.resetAnimation(w, h);
        }
    }

    @Override
    protected void drawRoundRect(Canvas canvas) {
        // The animator draws after the base background, so its output lands on top of it.
        super.drawRoundRect(canvas);
        if (isAnimationEnabled) {
            animator.drawRoundRect(canvas);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isAnimationEnabled) {
            animator.onDetachedFromWindow();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (isAnimationEnabled) {
            animator.onVisibilityChanged(visibility);
        }
    }

    public void disableAnimation() {
        // The flag is cleared first so later lifecycle callbacks stop reaching the animator.
        isAnimationEnabled = false;
        animator.cancelAnimation();
    }

    public void enableAnimation() {
        isAnimationEnabled = true;
        // The current size is zero if the view has not been laid out yet; because the flag is
        // already set, onSizeChanged then resets again with the real size.
        animator.resetAnimation(getWidth(), getHeight());
        // On screen already, so no visibility change will come to start it.
        if (isShown()) {
            animator.onVisibilityChanged(VISIBLE);
        }
    }
}
