/*
 * Lays out a square QR code area that widens when a caption is set, and fills the shared `bounds`
 * and `contentBounds` rectangles of `BaseCodeView`. `onMeasure` takes the height from the parent's
 * spec and derives the width from it and from the caption width. The placeholder image, padding
 * value and screenshot prompt come from resources through the base view's hooks, and drawing the
 * overlay is left to the base class.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

final class QrCodeView extends BaseCodeView {

    public QrCodeView(final Context context) {
        this(context, null);
    }

    public QrCodeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QrCodeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        super.initView(context, attrs, defStyleAttr);
        new Path();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.se_sdk_qr_animation_border));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.se_sdk_qr_animation_border));

    }

    @Override
    public final Bitmap createPlaceholder() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.se_sdk_qr_placeholder);
    }



    @Override
    public final int getDefaultPadding() {
        return 24;
    }

    @Override
    public final String getScreenshotPrompt() {
        return getResources().getString(R.string.se_sdk_default_screenshot_prompt);
    }

    @Override
    public final int getSuggestedMinimumHeight() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_min_width);
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {

    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Starting the width at the height makes the view square when there is no caption.
        int width = heightSize;// set width as a side;
        if (! TextUtils.isEmpty(text)) {
            final float textWidth = getTextPaint().measureText(text);
            // A caption wider than the height widens the view, e.g. height 200, text width 250 and
            // padding 16 give max(250 + 32, 200) = 282.
            width = (int) Math.max(textWidth + getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_padding)* 2.0f, heightSize);
        }
        setMeasuredDimension(width, heightSize);
        bounds.left = 0;
        bounds.top = 0;
        bounds.bottom = getMeasuredHeight();
        bounds.right = getMeasuredWidth();

        contentBounds.top =
                bounds.top + getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_padding);
        // Without a caption the content area is the view inset by the QR padding on all four
        // sides.
        if (TextUtils.isEmpty(text)) {
            contentBounds.left =
                    bounds.left + getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_padding);
            contentBounds.right =
                    bounds.right - getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_padding);
            contentBounds.bottom =
                    bounds.bottom - getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_padding);
        } else {
            float offset = 0.0f;
            // Any extra width from the caption is split evenly between both sides: for width 282
            // and height 200 the offset is 82, so left = 16 + 41 = 57 and right = 282 - 16 - 41 =
            // 225.
            if (width > heightSize) {
                offset = width - heightSize;
            }
            contentBounds.left = bounds.left
                + getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_padding) + offset / 2.0f;
            contentBounds.right = bounds.right
                - getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_padding) - offset / 2.0f;
            // With a caption the bottom also gives up one text size of space below the code for
            // the caption.
            contentBounds.bottom = bounds.bottom
                    - getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_padding) - getTextPaint().getTextSize();

        }
    }


    @Override
    public final void drawOverlay(Canvas canvas) {
        // Delegates entirely to the base overlay drawing.
        super.drawOverlay(canvas);
    }


    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
    }

}
