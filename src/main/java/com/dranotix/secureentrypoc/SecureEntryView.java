/*
 * Turns a ticket token into a barcode that is rebuilt on a wall-clock 15-second grid. setToken
 * decodes Base64 JSON into EntryData and picks the RetVersion, and setKey supplies the key.
 * display() passes both, with the current Unix seconds, to RetFactory, encodes the returned text
 * with ZXing and shows it in the PDF417 or QR child. The rotating flag and the single posted
 * Runnable link display(), showError() and the attach callbacks, so each of them cancels or
 * restarts the same pending call. Inputs are read only when display() runs, so set them first.
 */
package com.dranotix.secureentrypoc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.secureentrypoc.domain.EntryData;
import com.dranotix.secureentrypoc.domain.Key;
import com.dranotix.secureentrypoc.domain.ret.RetVersion;
import com.dranotix.secureentrypoc.ret.RetFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import static com.dranotix.secureentrypoc.util.ByteArrayUtil.fromBase64;

/**
 * Shows the rotating entry token of a ticket: a PDF417 barcode for RET version 1, a QR code for
 * version 2, or the error text when no barcode can be made. While attached it makes the barcode
 * again at the start of every 15-second step.
 */
public final class SecureEntryView extends FrameLayout implements EntryView {

    private static final String LOG_TAG = "SecureEntryView";
    /**
     * Length of one token step; display() schedules the next run for the next multiple of this
     * since the epoch, not 15 seconds after the current run.
     */
    private static final long ROTATION_INTERVAL_MILLIS = 15_000L;
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private final RetFactory retFactory = new RetFactory();
    /**
     * The same Runnable instance is used for every post because removeCallbacks matches by
     * identity; a fresh method reference each time could not be cancelled.
     */
    private final Runnable rotation = this::display;

    private final Pdf417View pdf417View;
    private final QrCodeView qrCodeView;
    private final TextView errorTextView;

    /**
     * Null until a token is read, and again after an unreadable one; display() then shows the
     * error text.
     */
    private EntryData entryData;
    private Key key;
    private RetVersion retVersion = RetVersion.UNKNOWN;
    /**
     * True only between a display() that showed a barcode and the next display() or showError();
     * onAttachedToWindow restarts the rotation only when it is set.
     */
    private boolean rotating;
    /**
     * Zero means no branding colour; applySubtitleColor then uses the default text colour.
     */
    @ColorRes
    private int brandingColorId;
    private boolean brandedSubtitle;

    public SecureEntryView(Context context) {
        this(context, null);
    }

    public SecureEntryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the three children once, in the order PDF417, QR, error text; every display() and
     * showError() reuses these same instances.
     */
    public SecureEntryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pdf417View = new Pdf417View(context);
        qrCodeView = new QrCodeView(context);
        errorTextView = new TextView(context);
        // QrCodeView takes its width from the height it is given, so it gets a fixed height.
        addChild(pdf417View, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addChild(qrCodeView, new LayoutParams(LayoutParams.WRAP_CONTENT, qrCodeView.getSuggestedMinimumHeight(), Gravity.CENTER));
        addChild(errorTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void addChild(View child, LayoutParams layoutParams) {
        // Nothing shows before display(); a barcode view must not draw without a bitmap.
        child.setVisibility(GONE);
        addView(child, layoutParams);
    }

    @Override
    public void setKey(Key key) {
        this.key = key;
    }

    /**
     * Only stored; it takes effect at the next display() or showError(), and a later setToken with
     * a non-null version overwrites it.
     */
    @Override
    public void setRetVersion(RetVersion retVersion) {
        this.retVersion = retVersion;
    }

    @Override
    public void setToken(String token) {
        setToken(token, null);
    }

    /**
     * The token is the standard Base64 of a JSON EntryData; one that can't be read leaves no
     * entry data, so display() shows the error text. A version matching no RetVersion is UNKNOWN.
     */
    @Override
    public void setToken(String token, @Nullable String version) {
        try {
            // Base64 errors (IllegalArgumentException), a null token (NullPointerException from
            // the decoder) and Jackson failures all land in the catch below.
            entryData = OBJECT_MAPPER.readValue(fromBase64(token), EntryData.class);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Unreadable token", e);
            // Clearing it keeps a previous ticket from being shown after a token that failed.
            entryData = null;
        }
        if (version != null) {
            // Reset first, so a version string that matches no constant's toString() gives UNKNOWN
            // rather than keeping the previous version.
            retVersion = RetVersion.UNKNOWN;
            for (RetVersion candidate : RetVersion.values()) {
                if (candidate.toString().equals(version)) {
                    retVersion = candidate;
                }
            }
        }
    }

    @Override
    public void display() {
        // Cancels any pending rotation so a direct call does not leave two runs queued, and clears
        // the flag so that, if no RET comes out below, reattaching does not restart anything.
        removeCallbacks(rotation);
        rotating = false;
        String ret = null;
        try {
            if (entryData != null) {
                // Unix time in whole seconds, narrowed to int, is the timestamp the RET is built
                // for.
                ret = retFactory.create(entryData, key, (int) (System.currentTimeMillis() / 1000), retVersion);
            }
        } catch (RuntimeException e) {
            Log.e(LOG_TAG, "Failed to create the RET", e);
        }
        // No RET means the error text, one not-shown analytics event, and no rotation scheduled.
        if (ret == null) {
            show(errorTextView);
            AnalyticsHelper.sendAnalyticEvent(getContext(), AnalyticsHelper.EVENT_SECUREVIEW_NOT_SHOWN);
            return;
        }

        BaseEntryView barcodeView = getBarcodeView();
        // The format follows the chosen view, so QR is used exactly when the version is VERSION_2.
        barcodeView.setImageBitmap(encode(ret,
                barcodeView == qrCodeView ? BarcodeFormat.QR_CODE : BarcodeFormat.PDF_417));
        show(barcodeView);
        rotating = true;
        // Delay to the next 15-second boundary: at 61_000 ms the remainder is 1_000, so the next
        // run waits 14_000 ms and fires at 75_000.
        postDelayed(rotation, ROTATION_INTERVAL_MILLIS - System.currentTimeMillis() % ROTATION_INTERVAL_MILLIS);
    }

    /**
     * VERSION_2 selects the QR view; every other value, UNKNOWN included, selects PDF417.
     */
    private BaseEntryView getBarcodeView() {
        return RetVersion.VERSION_2.equals(retVersion) ? qrCodeView : pdf417View;
    }

    private void show(View shown) {
        pdf417View.setVisibility(shown == pdf417View ? VISIBLE : GONE);
        qrCodeView.setVisibility(shown == qrCodeView ? VISIBLE : GONE);
        errorTextView.setVisibility(shown == errorTextView ? VISIBLE : GONE);
    }

    private static Bitmap encode(String contents, BarcodeFormat format) {
        try {
            // Width and height 0 ask ZXing for the barcode at its smallest size, so each matrix
            // cell becomes one bitmap pixel.
            BitMatrix matrix = new MultiFormatWriter().encode(contents, format, 0, 0);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major order, matching createBitmap's stride of width: set cells are
                    // black, the rest white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            throw new IllegalArgumentException("Failed to encode the barcode", e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A barcode was on screen when the view was detached; posting runs display() at once,
        // making a token for the current time and rescheduling.
        if (rotating) {
            post(rotation);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending run without clearing rotating, so a later attach can restart it.
        removeCallbacks(rotation);
    }

    @Deprecated
    @Override
    public void setBrandingColor(@ColorRes int colorId) {
        // Stored even while branding is off; each of the two setters reapplies the colour, so
        // their order does not matter.
        brandingColorId = colorId;
        applySubtitleColor();
    }

    @Override
    public void setErrorText(@Nullable String errorText) {
        errorTextView.setText(errorText);
    }

    /**
     * Shows the bitmap in the barcode view of the current version, with the message as its
     * subtitle, and stops the rotation.
     */
    @Override
    public void showError(@Nullable String message, @NonNull Bitmap bitmap) {
        // Without this, the pending rotation would replace the error bitmap at the next step.
        removeCallbacks(rotation);
        rotating = false;
        // Uses the current retVersion, so calling setRetVersion(VERSION_2) first puts the error
        // into the QR view.
        BaseEntryView barcodeView = getBarcodeView();
        barcodeView.setImageBitmap(bitmap);
        barcodeView.setSubtitleText(message);
        show(barcodeView);
    }

    @Override
    public void setPdf417Subtitle(String subTitle) {
        pdf417View.setSubtitleText(subTitle);
    }

    @Override
    public void setQrCodeSubtitle(String subTitle) {
        qrCodeView.setSubtitleText(subTitle);
    }

    @Deprecated
    @Override
    public void enableBrandedSubtitle(boolean enableBrandedSubtitle) {
        brandedSubtitle = enableBrandedSubtitle;
        applySubtitleColor();
    }

    private void applySubtitleColor() {
        // The branding colour applies only while branded subtitles are on and a non-zero colour id
        // was set; otherwise the default text colour is used.
        int color = getResources().getColor(brandedSubtitle && brandingColorId != 0
                ? brandingColorId : R.color.se_sdk_text_color);
        for (BaseEntryView view : new BaseEntryView[]{pdf417View, qrCodeView}) {
            // Writes each view's subtitle paint directly, then invalidates so the view redraws
            // with it.
            view.subtitlePaint.setColor(color);
            view.invalidate();
        }
    }

    @Override
    public void enableAnimation() {
        pdf417View.enableAnimation(true);
        qrCodeView.enableAnimation();
    }

    @Override
    public void disableAnimation() {
        pdf417View.enableAnimation(false);
        qrCodeView.disableAnimation();
    }
}
