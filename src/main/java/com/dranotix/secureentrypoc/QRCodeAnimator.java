/*
 * Animates a border around a QR code view. A rounded-rectangle path is drawn with a dash effect
 * whose one dash covers half the perimeter, and the dash phase shifts on every animation frame so
 * the visible half travels around the view. resetAnimation must be called with the view size to
 * build the path before drawRoundRect shows anything. onVisibilityChanged starts or cancels the
 * repeating ValueAnimator, and each frame invalidates the host view.
 */
package com.dranotix.secureentrypoc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

public class QRCodeAnimator {
    private QrCodeView parentView;

    public QRCodeAnimator(QrCodeView parentView) {
        this.parentView = parentView;
        // Sets stroke width and colour before any resetAnimation call, which insets the path by
        // the stroke width.
        setupBorder();
    }

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float length;
    private final float[] intervals = new float[]{0f, 0f};

    private float progress = 0f;

    private final int PADDING = 4;
    private final int CORNER = 20;
    private final float SPEED = 1.5f;

    private ValueAnimator animator;

    protected void resetAnimation(int width, int height) {
        path.reset();
        // Example: a 300x300 view with a 2px stroke gives a rectangle from 6 to 294 on each axis,
        // keeping the stroke inside the bounds.
        RectF rect = new RectF(PADDING, PADDING, width - PADDING, height - PADDING);
        float inset = paint.getStrokeWidth();
        rect.inset(inset, inset);
        path.addRoundRect(rect, CORNER, CORNER, Path.Direction.CW);

        PathMeasure pm = new PathMeasure(path, false);
        length = pm.getLength() / 2f;

        // Dash and gap each equal half the perimeter, so exactly one half of the border is visible
        // at a time.
        intervals[0] = intervals[1] = length;

        paint.setPathEffect(new DashPathEffect(intervals, length));
    }

    protected void drawRoundRect(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    protected void onDetachedFromWindow() {
        cancelAnimation();
    }

    protected void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            runAnimation();
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            cancelAnimation();
        }
    }

    protected void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void runAnimation() {
        resetAnimatorIfNeeded();
        animator = makeAnimator();
        addListeners();
        animator.start();
    }

    private void resetAnimatorIfNeeded() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    private void addListeners() {
        animator.addUpdateListener(anim -> {
            // Progress grows by SPEED on every frame, regardless of the animated value or elapsed
            // time.
            progress += SPEED;
            updateAnimation();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Runs on cancel through the field, stopping repeats and removing listeners so
                // this callback fires only once.
                animator.setRepeatCount(0);
                animator.removeAllListeners();
            }
        });
    }

    @NonNull
    private ValueAnimator makeAnimator() {
        // The 0 to 1 value is never read; the infinite one-second repeat only serves as a source
        // of frames.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(1_000L);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        return valueAnimator;
    }

    private void updateAnimation() {
        // The phase is length minus length * progress / 100, so it drops by one dash length about
        // every 67 frames (100 / 1.5); with length 500 and progress 30, the phase is 350.
        paint.setPathEffect(new DashPathEffect(intervals, length - length * progress / 100));
        parentView.invalidate();
    }

    private void setupBorder() {
        Resources res = parentView.getResources();
        paint.setColor(res.getColor(R.color.se_sdk_qr_animation_border));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(res.getDimension(R.dimen.se_sdk_qr_animation_border));
    }
}
