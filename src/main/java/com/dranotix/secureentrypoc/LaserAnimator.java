/*
 * Draws two vertical bars, a translucent wider one behind an opaque narrower one, that sweep back
 * and forth across the host view's barcodeRectF. The host forwards its lifecycle to this class.
 * init must come first, because it creates the rects and paints that the other methods use.
 * onMeasure runs after barcodeRectF is set, so the bars take its height and left edge. Visibility
 * and detach events start or cancel the two ObjectAnimators, whose update listeners keep each bar
 * inside barcodeRectF and invalidate the host every frame. While animation is disabled, nothing is
 * drawn and no animator is started or cancelled.
 */
package com.dranotix.secureentrypoc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

public class LaserAnimator {
    private boolean isAnimationEnabled = true;
    /**
     * Length in milliseconds of one sweep; with REVERSE repeat, the left-to-right sweep and the
     * return each take this long.
     */
    private final int BAR_ANIMATION_DURATION = 1_500;
    private final int BACKGROUND_ANIMATION_DELAY = 100;
    /**
     * Start delay of the foreground bar in milliseconds; the background bar gets a 400ms delay in
     * runBackgroundBarAnimation.
     */
    private final int FOREGROUND_ANIMATION_DELAY = 300;
    private AnimationRectF animationBackgroundRect;
    private AnimationRectF animationForegroundRect;
    private Paint backgroundAnimationPaint;
    private Paint foregroundAnimationPaint;
    private final AccelerateDecelerateInterpolator ANIMATION_BAR_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    private BaseEntryView parentView;

    private ObjectAnimator foregroundAnimator;
    private ObjectAnimator backgroundAnimator;

    public LaserAnimator(BaseEntryView parentView) {
        this.parentView = parentView;
    }

    protected void enableAnimation(boolean enable) {
        isAnimationEnabled = enable;
    }

    protected void init() {
        this.animationBackgroundRect = new AnimationRectF();
        this.animationForegroundRect = new AnimationRectF();
        backgroundAnimationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundAnimationPaint.setColor(parentView.getResources().getColor(R.color.se_sdk_default_animation_color));
        // Alpha 178 of 255 makes the background bar about 70% opaque, so the barcode shows through
        // it.
        backgroundAnimationPaint.setAlpha(178);

        foregroundAnimationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundAnimationPaint.setColor(parentView.getResources().getColor(R.color.se_sdk_default_animation_color));
    }

    // Exposes setters so ObjectAnimator can animate the "left" property.
    private static class AnimationRectF extends RectF {

        AnimationRectF() {}

        public void setRight(float right) {
            this.right = right;
        }

        public void setLeft(float left) {
            this.left = left;
        }
    }

    /**
     * The host calls this after drawing the barcode, so both bars appear over it, with the
     * foreground bar on top.
     */
    protected void onDraw(Canvas canvas) {
        if (isAnimationEnabled) {
            canvas.drawRect(animationBackgroundRect, backgroundAnimationPaint);
            canvas.drawRect(animationForegroundRect, foregroundAnimationPaint);
        }
    }

    /**
     * VISIBLE starts both sweeps afresh; GONE or INVISIBLE cancels them and drops the references,
     * so the next VISIBLE builds new animators.
     */
    protected void onVisibilityChanged(@Nullable View changedView, int visibility) {
        if (isAnimationEnabled) {
            if (visibility == View.VISIBLE) {
                runBackgroundBarAnimation();
                runForegroundBarAnimation();
            } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
                if (backgroundAnimator != null) {
                    backgroundAnimator.cancel();
                    backgroundAnimator = null;
                }
                if (foregroundAnimator != null) {
                    foregroundAnimator.cancel();
                    foregroundAnimator = null;
                }
            }
        }
    }

    protected void onDetachedFromWindow() {
        if (isAnimationEnabled) {
            if (backgroundAnimator != null) {
                backgroundAnimator.cancel();
                backgroundAnimator = null;
            }
            if (foregroundAnimator != null) {
                foregroundAnimator.cancel();
                foregroundAnimator = null;
            }
        }
    }

    protected void onMeasure() {
        if (isAnimationEnabled) {
            // Example: a barcodeRectF from x=20 to 320 with a 30px background bar width gives a
            // resting bar from x=20 to 50, spanning the full barcode height.
            animationBackgroundRect.top = parentView.barcodeRectF.top;
            animationBackgroundRect.bottom = parentView.barcodeRectF.bottom;
            animationBackgroundRect.left = parentView.barcodeRectF.left;
            animationBackgroundRect.right = animationBackgroundRect.left
                    + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width);

            // Top and bottom are both shifted down by the same padding, so the foreground bar
            // keeps the background bar's height and left edge, offset downward.
            animationForegroundRect.top = animationBackgroundRect.top
                    + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_bar_padding);
            animationForegroundRect.bottom = animationBackgroundRect.bottom
                    + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_bar_padding);
            animationForegroundRect.left = animationBackgroundRect.left;
            animationForegroundRect.right = animationForegroundRect.left
                    + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width);
        }
    }

    private void runBackgroundBarAnimation() {
        // ObjectAnimator drives the "left" property through AnimationRectF.setLeft, from the
        // barcode's left edge to the last position where the whole bar fits; with the numbers
        // above that is 20 to 290.
        ObjectAnimator translateXRight = ObjectAnimator.ofFloat(animationBackgroundRect, "left", parentView.barcodeRectF.left,
                parentView.barcodeRectF.right - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width));
        translateXRight.setDuration(BAR_ANIMATION_DURATION);
        // Repeats forever and reverses direction each cycle, so the bar moves back and forth; the
        // interpolator slows it near each edge.
        translateXRight.setRepeatCount(ValueAnimator.INFINITE);
        translateXRight.setRepeatMode(ValueAnimator.REVERSE);
        translateXRight.setStartDelay(400L);
        translateXRight.setInterpolator(ANIMATION_BAR_INTERPOLATOR);
        if (backgroundAnimator == null) {
            backgroundAnimator = translateXRight;
        } else {
            // Listeners are detached from the previous animator and it is cancelled before
            // replacing it, so it stops moving the rect.
            backgroundAnimator.removeAllUpdateListeners();
            backgroundAnimator.removeAllListeners();
            backgroundAnimator.cancel();
            backgroundAnimator = translateXRight;
        }

        backgroundAnimator.addUpdateListener(bgUpdateListener);
        backgroundAnimator.addListener(bgCancelListener);
        backgroundAnimator.start();
    }

    private final ValueAnimator.AnimatorUpdateListener bgUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Left is capped at the last position where the bar fits, and right is derived from it
            // and capped at the barcode's right edge, so the bar keeps its width and never draws
            // past the barcode. Invalidating the host makes onDraw paint the new position.
            animationBackgroundRect.left = Math.min( (Float) animation.getAnimatedValue(),
                    parentView.barcodeRectF.right - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width));
            animationBackgroundRect.right = Math.min(
                    parentView.barcodeRectF.right,
                    animationBackgroundRect.left + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_background_animation_bar_width));
            parentView.invalidate();
        }
    };

    private final AnimatorListenerAdapter bgCancelListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
            // Reads the field rather than the callback argument; zeroing the repeat count and
            // removing listeners means a cancelled animator neither repeats nor notifies this
            // listener again.
            backgroundAnimator.setRepeatCount(0);
            backgroundAnimator.removeAllListeners();
        }
    };

    private void runForegroundBarAnimation(){
        // Same sweep as the background bar but with the narrower foreground width and a 300ms
        // start delay, so the foreground bar starts 100ms ahead of the background bar.
        ObjectAnimator translateXRight = ObjectAnimator.ofFloat(animationForegroundRect, "left", parentView.barcodeRectF.left,
                parentView.barcodeRectF.right - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width));
        translateXRight.setDuration(BAR_ANIMATION_DURATION);
        translateXRight.setStartDelay(FOREGROUND_ANIMATION_DELAY);
        translateXRight.setRepeatCount(ValueAnimator.INFINITE);
        translateXRight.setRepeatMode(ValueAnimator.REVERSE);
        translateXRight.setInterpolator(ANIMATION_BAR_INTERPOLATOR);

        if (foregroundAnimator == null) {
            foregroundAnimator = translateXRight;
        } else {
            foregroundAnimator.removeAllUpdateListeners();
            foregroundAnimator.removeAllListeners();
            foregroundAnimator.cancel();
            foregroundAnimator = translateXRight;
        }
        foregroundAnimator.addUpdateListener(fgUpdateListener);
        foregroundAnimator.addListener(fgCancelListener);
        foregroundAnimator.start();
    }

    private final ValueAnimator.AnimatorUpdateListener fgUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Mirrors bgUpdateListener with the foreground width: left is capped so the bar fits,
            // and right is capped at the barcode's right edge.
            animationForegroundRect.left = Math.min((Float) animation.getAnimatedValue(),
                    parentView.barcodeRectF.right - parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width));
            animationForegroundRect.right = Math.min(
                    parentView.barcodeRectF.right,
                    animationForegroundRect.left + parentView.getResources().getDimensionPixelSize(R.dimen.se_sdk_foreground_animation_bar_width));
            parentView.invalidate();
        }
    };

    private final AnimatorListenerAdapter fgCancelListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationCancel(Animator animation) {
        // Mirrors bgCancelListener for the foreground animator.
        foregroundAnimator.setRepeatCount(0);
        foregroundAnimator.removeAllListeners();
        }
    };
}
