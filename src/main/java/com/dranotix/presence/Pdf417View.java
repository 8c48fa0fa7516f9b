/*
 * Draws a rectangular code placeholder plus two bars, each a `BarRect` with its own `Paint`, all
 * held in one `BarState`. `initView` creates that state, and `onMeasure` sizes the view from the
 * PDF417 width/height resources and then places both bars. `onDraw` paints the bars over whatever
 * the base view draws. Visibility changes and window detachment are forwarded to the same
 * `BarState`, which is released on detach.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

final class Pdf417View extends BaseCodeView {
    /**
     * Null until `initView` runs; `onDraw`, `onMeasure`, `onVisibilityChanged` and
     * `onDetachedFromWindow` all dereference it without checks.
     */
    public BarState barState;

    public Pdf417View(final Context context) {
        this(context, null);
    }

    public Pdf417View(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Pdf417View(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void initView(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super.initView(context, attrs, defStyleAttr);
        this.barState = new BarState(this);
        // The bar rectangles must exist before `onMeasure`, which writes their edges in place
        // instead of replacing them.
        this.barState.setBackgroundBar(new BarRect());
        this.barState.setForegroundBar(new BarRect());
        this.barState.setBackgroundPaint(new Paint(Paint.ANTI_ALIAS_FLAG));
        this.barState.getBackgroundPaint()
                .setColor(getResources().getColor(R.color.se_sdk_default_animation_color));
        // The background bar is drawn at 178 of 255 alpha, so it is partly see-through, while the
        // foreground bar keeps the alpha of the color resource.
        this.barState.getBackgroundPaint().setAlpha(178);

        this.barState.setForegroundPaint(new Paint(Paint.ANTI_ALIAS_FLAG));
        this.barState.getForegroundPaint()
                .setColor(getResources().getColor(R.color.se_sdk_default_animation_color));
    }

    @Override
    public final Bitmap createPlaceholder() {
        return BitmapFactory.decodeResource(getResources(), R.drawable.se_sdk_pdf417_placeholder);
    }

    @Override
    public final String getScreenshotPrompt() {
        return getResources().getString(R.string.se_sdk_default_screenshot_prompt);

    }

    @Override
    public final int getDefaultPadding() {
        return 16;
    }

    @Override
    public final int getSuggestedMinimumWidth() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_width);
    }

    @Override
    public final int getSuggestedMinimumHeight() {
        return getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_height);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // The base view is drawn first so the two bars land on top, and the foreground bar is
        // drawn last so it covers the background bar.
        super.onDraw(canvas);
        canvas.drawRect(barState.getBackgroundBar(), barState.getBackgroundPaint());
        canvas.drawRect(barState.getForegroundBar(), barState.getForegroundPaint());

    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        // Only the bar state is told about the change; `super` is not called here.
        barState.updateVisibility(visibility);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // `release` runs after `super.onDetachedFromWindow()`, so base cleanup finishes before the
        // bar state is freed.
        barState.release();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // For `AT_MOST` or `UNSPECIFIED` the parent's size is ignored: the width becomes the
        // PDF417 minimum width plus left and right padding, e.g. 300 + 10 + 10 = 320.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_width)
                    + getPaddingRight() + getPaddingLeft();
        }

        final int atMostSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
        // With an `AT_MOST` spec, `getDefaultSize` returns the spec's size, so `size` ends up
        // equal to `widthSize` (320 in the example above).
        int size = getDefaultSize(
            getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_width), atMostSpec);
        // Aspect ratio of the minimum dimensions, e.g. 300 / 100 = 3.0, keeps the height
        // proportional to the chosen width.
        final float ratio =
                (float) getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_width)
                        / getResources()
                        .getDimensionPixelSize(R.dimen.se_sdk_pdf_417_min_height);
        int height;

        if (TextUtils.isEmpty(text)) {
            // Without text the height is just the width scaled by the ratio: 320 / 3.0 gives 106.
            height = (int) (size / ratio);
        } else {
            // Text adds a band of `textSize - (ascent + descent)`; `ascent` is negative, so for
            // size 40, ascent -37 and descent 10 the band is 40 - (-27) = 67.
            height =
                    (int) (size / ratio) + (int) (getTextPaint().getTextSize() - (getTextPaint()
                        .ascent() + getTextPaint().descent()));
        }
        setMeasuredDimension(widthSize, height);
        // `bounds` covers the whole measured view and is the base for every inset below.
        bounds.left = 0;
        bounds.top = 0;
        bounds.bottom = getMeasuredHeight();
        bounds.right = getMeasuredWidth();

        // `contentBounds` is `bounds` inset by the internal padding on each side; with text the
        // bottom also gives up the same band that was added to the height.
        contentBounds.left =
                bounds.left + getResources()
                    .getDimensionPixelSize(R.dimen.se_sdk_pdf_internal_padding);
        contentBounds.top =
                bounds.top + getResources()
                    .getDimensionPixelSize(R.dimen.se_sdk_pdf_internal_padding);
        if (TextUtils.isEmpty(text)) {
            contentBounds.bottom =
                    bounds.bottom - getResources()
                        .getDimensionPixelSize(R.dimen.se_sdk_pdf_internal_padding);
        } else {
            contentBounds.bottom =
                    bounds.bottom
                            - getResources().getDimensionPixelSize(R.dimen.se_sdk_pdf_internal_padding)
                            - (int) (getTextPaint().getTextSize() - (getTextPaint().ascent() + getTextPaint()
                        .descent()));
        }
        contentBounds.right =
                bounds.right - getResources()
                    .getDimensionPixelSize(R.dimen.se_sdk_pdf_internal_padding);
        // The background bar spans the full content height and starts at the content's left edge
        // with a fixed width from resources.
        barState.getBackgroundBar().top = contentBounds.top;
        barState.getBackgroundBar().bottom = contentBounds.bottom;
        barState.getBackgroundBar().left = contentBounds.left;

        barState
                .getBackgroundBar()
                .right =
                barState.getBackgroundBar().left + getResources()
                    .getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width);

        // The foreground bar is placed from `bounds.top` and from the background bar's bottom, not
        // from `contentBounds`; it shares the background bar's left edge and uses its own width.
        barState.getForegroundBar().top = bounds.top + getResources()
                .getDimensionPixelSize(R.dimen.se_sdk_foreground_bar_padding);
        barState.getForegroundBar().bottom =
                barState.getBackgroundBar().bottom + getResources()
                    .getDimensionPixelSize(R.dimen.se_sdk_foreground_bar_padding);
        barState.getForegroundBar().left = barState.getBackgroundBar().left;
        barState
            .getForegroundBar()
            .right =
            barState.getForegroundBar().left + getResources()
                .getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width);
    }



}
