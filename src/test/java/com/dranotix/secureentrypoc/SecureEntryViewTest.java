/*
 * Tests SecureEntryView inside a Robolectric activity. Each test puts a fresh view in as the
 * content and registers a receiver for the not-shown analytics action, then drives the view
 * through setToken, setKey, display() and showError() and inspects its children. Barcodes are
 * checked by decoding the child bitmaps with ZXing, and rotation and detaching are checked by
 * advancing the paused main looper's clock. Further tests cover subtitle cutting, the laser and
 * border animations and their animators, QR measuring and subtitle colours.
 */
package com.dranotix.secureentrypoc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranotix.secureentrypoc.domain.EntryData;
import com.dranotix.secureentrypoc.domain.ret.RetVersion;
import com.dranotix.secureentrypoc.domain.ret.protobuf.PBRetPayload;
import com.dranotix.secureentrypoc.ret.RetFactory;
import com.dranotix.secureentrypoc.ret.RetFactoryTest;
import com.dranotix.secureentrypoc.service.KeyStoreDeviceKeyBindingServiceTest;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SecureEntryViewTest {

    /**
     * Base64 text used as the entry data's ticket token; the version 2 test compares the payload's
     * secure token with its decoded bytes.
     */
    private static final String TICKET = "dGlja2V0LTEyMzQ1";
    /**
     * A well-formed token, built with the event key from RetFactoryTest.
     */
    private static final String TOKEN = token(RetFactoryTest.EVENT_KEY);

    private Activity activity;
    private SecureEntryView view;
    private final List<Intent> notShown = new ArrayList<>();

    /**
     * Builds the same format setToken reads: JSON with all five properties, standard Base64 on the
     * outside; the event key is a parameter so a case can pass one that RetFactory rejects.
     */
    private static String token(String eventKey) {
        String json = "{\"token\":\"" + TICKET + "\",\"eventKey\":\"" + eventKey + "\",\"customerKey\":\""
                + RetFactoryTest.CUSTOMER_KEY + "\",\"devicePublicKey\":\"-_8=\",\"devicePublicKeySignature\":\"+/8=\"}";
        return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() {
        // setup() brings the activity to the resumed state, and setContentView attaches the view,
        // so onAttachedToWindow has run before each test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new SecureEntryView(activity);
        activity.setContentView(view);
        // A new receiver is registered for each test, and notShown belongs to the fresh test
        // instance, so counts never carry over between tests.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notShown.add(intent);
            }
        }, new IntentFilter(AnalyticsHelper.EVENT_SECUREVIEW_NOT_SHOWN));
    }

    /**
     * Returns the first child, in child order, that is an instance of the type; fails with an
     * AssertionError naming the type when there is none.
     */
    private <T extends View> T child(Class<T> type) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (type.isInstance(view.getChildAt(i))) {
                return type.cast(view.getChildAt(i));
            }
        }
        throw new AssertionError(type);
    }

    /**
     * Runs only the tasks already due, without moving the clock, so the 15-second rotation stays
     * pending.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * PURE_BARCODE suits these bitmaps, which hold nothing but the barcode; getPixels fills the
     * array row by row with a stride of the bitmap's width.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The RET of its own timestamp, made within the last two seconds. */
    private static void assertRet1OfThisMoment(String ret) {
        // Takes the text after the last ':' as the timestamp in seconds.
        int timestamp = Integer.parseInt(ret.substring(ret.lastIndexOf(':') + 1));
        long now = System.currentTimeMillis() / 1000;
        // The two-second window allows for display() and this check falling in different seconds.
        assertTrue(timestamp <= now && timestamp >= now - 2);
        // Rebuilding with the device fields and key null must give the same text, so the version 1
        // RET is derived from the ticket, event and customer keys and the timestamp.
        EntryData entryData = new EntryData(TICKET, RetFactoryTest.EVENT_KEY, RetFactoryTest.CUSTOMER_KEY, null, null);
        assertEquals(new RetFactory().create(entryData, null, timestamp, RetVersion.VERSION_1), ret);
    }

    /**
     * Every child must be GONE except the shown one, which must be VISIBLE.
     */
    private void assertShown(View shown) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            assertEquals(child == shown ? View.VISIBLE : View.GONE, child.getVisibility());
        }
    }

    @Test
    public void version1ShowsRotatingPdf417UntilDetached() throws Exception {
        view.setToken(TOKEN, "1.0.0");
        view.display();
        idle();

        Pdf417View pdf417View = child(Pdf417View.class);
        assertShown(pdf417View);
        Bitmap first = pdf417View.imageBitmap;
        assertRet1OfThisMoment(decode(first));

        // Advancing 15 seconds passes the first boundary whatever delay display() chose, so the
        // rotation has built a new bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Bitmap second = pdf417View.imageBitmap;
        assertNotSame(first, second);
        assertRet1OfThisMoment(decode(second));

        ((ViewGroup) view.getParent()).removeView(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertSame(second, pdf417View.imageBitmap);
        // A successful display sends no not-shown event.
        assertTrue(notShown.isEmpty());
    }

    @Test
    public void version2ShowsQrCodeHoldingTheTicket() throws Exception {
        // Version 2 needs a device key, here taken from an attestation over the one-byte challenge
        // {7}.
        view.setKey(KeyStoreDeviceKeyBindingServiceTest.createAttestation(new byte[]{7}).getKey());
        view.setToken(TOKEN, "2.0.0");
        view.display();
        idle();

        QrCodeView qrCodeView = child(QrCodeView.class);
        assertShown(qrCodeView);
        // The QR text is the Base64 of a serialized PBRetPayload.
        PBRetPayload payload = PBRetPayload.parseFrom(Base64.getDecoder().decode(decode(qrCodeView.imageBitmap)));
        assertArrayEquals(Base64.getDecoder().decode(TICKET), payload.getSecureToken().toByteArray());
    }

    @Test
    public void errorTextShowsWhenNoBarcodeCanBeMade() {
        TextView errorView = child(TextView.class);
        view.setErrorText("No ticket");
        // Each case leaves display() without a RET, by a failed read, an unsupported version or an
        // exception from RetFactory.
        String[][] cases = {
                {null, "1.0.0"},                           // no token
                {"not base64 json", "1.0.0"},              // unreadable token
                {TOKEN, "9.9.9"},                          // unsupported version
                {token("not-hex!"), "1.0.0"},              // RetFactory throws
        };
        for (String[] tokenAndVersion : cases) {
            view.setToken(tokenAndVersion[0], tokenAndVersion[1]);
            view.display();
            idle();
            assertShown(errorView);
        }
        // The error text set once stays across all the displays.
        assertEquals("No ticket", errorView.getText().toString());
        // One event per case, since each display() that finds no RET sends exactly one.
        assertEquals(cases.length, notShown.size());

        // A send with a null context reaches no receiver here, so the count stays unchanged.
        AnalyticsHelper.sendAnalyticEvent(null, AnalyticsHelper.EVENT_SECUREVIEW_NOT_SHOWN);
        idle();
        assertEquals(cases.length, notShown.size());
    }

    @Test
    public void showErrorReplacesBarcodeAndStopsRotation() {
        view.setToken(TOKEN, "1.0.0");
        view.display();
        idle();
        Bitmap errorBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);

        // The 30-second idle that follows would have run two rotations had showError not cancelled
        // them.
        view.showError("Ticket transferred", errorBitmap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        Pdf417View pdf417View = child(Pdf417View.class);
        // Version 1 is current, so the error goes into the PDF417 view.
        assertShown(pdf417View);
        assertSame(errorBitmap, pdf417View.imageBitmap);
        assertEquals("Ticket transferred", pdf417View.getSubtitleText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // measures text for real
    public void subtitleWiderThanTheViewIsCut() {
        view.setToken(TOKEN, "1.0.0");
        view.display();
        idle();
        String wide = "This subtitle is far too long to fit in one line under the barcode of this view";

        view.setPdf417Subtitle(wide);
        view.setQrCodeSubtitle("Gate B");

        String cut = child(Pdf417View.class).getSubtitleText();
        // The cut text ends with "..." and the part before it is a prefix of the full subtitle.
        assertTrue(cut.endsWith("..."));
        assertTrue(wide.startsWith(cut.substring(0, cut.length() - 3)));
        // The short QR subtitle is kept whole.
        assertEquals("Gate B", child(QrCodeView.class).getSubtitleText());
    }

    /** Records the animation shapes: the laser bars are rects, the QR border is a path. */
    private static final class RecordingCanvas extends Canvas {
        final List<RectF> rects = new ArrayList<>();
        int paths;

        RecordingCanvas() {
            // A 400 by 400 backing bitmap gives the draw calls a real target.
            super(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawRect(RectF rect, Paint paint) {
            // Copies the rectangle so later changes to the passed RectF cannot alter the record.
            rects.add(new RectF(rect));
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            paths++;
        }
    }

    @Test
    public void laserBarsSweepInsideTheBarcodeUntilAnimationIsDisabled() {
        view.setToken(TOKEN, "1.0.0");
        view.display();
        idle();
        Pdf417View pdf417View = child(Pdf417View.class);
        QrCodeView qrCodeView = child(QrCodeView.class); // draws with no bitmap yet

        view.enableAnimation();
        // 1.2 seconds lets the started animators advance before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        RecordingCanvas animated = new RecordingCanvas();
        pdf417View.draw(animated);
        qrCodeView.draw(animated);
        // Two rectangles come from the PDF417 laser bars, and each must stay between the barcode's
        // left and right edges.
        assertEquals(2, animated.rects.size());
        for (RectF bar : animated.rects) {
            assertTrue(bar.left >= pdf417View.barcodeRectF.left && bar.right <= pdf417View.barcodeRectF.right);
        }
        // The single path is the QR border.
        assertEquals(1, animated.paths);

        view.disableAnimation();
        RecordingCanvas still = new RecordingCanvas();
        pdf417View.draw(still);
        qrCodeView.draw(still);
        // With animation disabled, neither view draws any animation shape.
        assertEquals(0, still.rects.size());
        assertEquals(0, still.paths);
    }

    @Test
    public void animatorsRunOnlyWhileTheirViewIsShown() {
        view.setToken(TOKEN, "1.0.0");
        view.display(); // the laser bars start as the PDF417 view shows, and again on its first size
        int exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, 400, 400);
        // Two animators are running after the PDF417 view has shown and been sized.
        assertEquals(2, ValueAnimator.getCurrentAnimationsCount());

        view.setRetVersion(RetVersion.VERSION_2);
        // The version switch and showError put the QR view on screen and hide the PDF417 view.
        view.showError("Gate B", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        view.enableAnimation(); // the QR view is on screen already
        view.enableAnimation();
        // Only the QR view's animator runs, and enabling twice does not start a second one.
        assertEquals(1, ValueAnimator.getCurrentAnimationsCount());

        ((ViewGroup) view.getParent()).removeView(view);
        // Detaching the view stops every animator.
        assertEquals(0, ValueAnimator.getCurrentAnimationsCount());
    }

    @Test
    public void qrCodeViewTakesItsMinimumHeightUnlessGivenOne() {
        QrCodeView qrCodeView = child(QrCodeView.class);
        // The height minimum comes from the se_sdk_qr_code_min_width dimension.
        int minimum = activity.getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_min_width);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        qrCodeView.measure(unspecified, unspecified);
        assertEquals(minimum, qrCodeView.getMeasuredHeight());
        qrCodeView.measure(unspecified, View.MeasureSpec.makeMeasureSpec(minimum * 3, View.MeasureSpec.AT_MOST));
        // AT_MOST with room to spare still yields the minimum, not the largest height allowed.
        assertEquals(minimum, qrCodeView.getMeasuredHeight());
        qrCodeView.measure(unspecified, View.MeasureSpec.makeMeasureSpec(minimum * 3, View.MeasureSpec.EXACTLY));
        // EXACTLY overrides the minimum.
        assertEquals(minimum * 3, qrCodeView.getMeasuredHeight());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void brandingColorReachesSubtitlesOnlyWhileBranded() {
        int textColor = activity.getResources().getColor(R.color.se_sdk_text_color);
        int brandingColor = activity.getResources().getColor(R.color.se_sdk_qr_animation_border);
        Pdf417View pdf417View = child(Pdf417View.class);
        QrCodeView qrCodeView = child(QrCodeView.class);

        view.setBrandingColor(R.color.se_sdk_qr_animation_border);
        // Setting a branding colour alone leaves the default text colour.
        assertEquals(textColor, pdf417View.subtitlePaint.getColor());

        view.enableBrandedSubtitle(true);
        // Enabling branded subtitles applies the colour to both barcode views.
        assertEquals(brandingColor, pdf417View.subtitlePaint.getColor());
        assertEquals(brandingColor, qrCodeView.subtitlePaint.getColor());

        view.enableBrandedSubtitle(false);
        // Disabling restores the default colour on both views.
        assertEquals(textColor, pdf417View.subtitlePaint.getColor());
        assertEquals(textColor, qrCodeView.subtitlePaint.getColor());
    }
}
