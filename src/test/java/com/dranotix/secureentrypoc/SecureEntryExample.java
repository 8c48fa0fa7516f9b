/*
 * Renders a SecureEntryView under Robolectric with native graphics, taking the token and version
 * from system properties, and saves what the activity shows as a PNG. For version 2.0.0 it first
 * registers the AndroidKeyStore provider, initializes IntegrityTokenProvider, creates an ES256
 * attestation over a random 32-byte challenge and hands its key to the view; other versions show
 * without a key. The main looper is idled after the attestation and after display() so the tasks
 * queued on it run before the result is read and the screen is drawn.
 */
package com.dranotix.secureentrypoc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dranotix.secureentrypoc.domain.Attestation;
import com.dranotix.secureentrypoc.domain.SignatureAlgorithm;
import com.dranotix.secureentrypoc.service.IntegrityTokenProvider;
import com.dranotix.secureentrypoc.service.KeyStoreDeviceKeyBindingService;
import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.security.Security;

import androidkeystore.AndroidKeyStoreProvider;

/**
 * The host app's part: shows a SecureEntryView for -Dtoken and -Dversion and writes the screen to
 * target/secure-entry.png. Run: mvn test -Dtest=SecureEntryExample -Dtoken=... -Dversion=1.0.0
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecureEntryExample {

    /**
     * Cloud project number handed to IntegrityTokenProvider.init.
     */
    private static final long CLOUD_PROJECT_NUMBER = 123456789L;

    @Test
    public void show() throws Exception {
        // May be null, in which case setToken keeps the view's default UNKNOWN version and a
        // PDF417 barcode is attempted.
        String version = System.getProperty("version");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SecureEntryView secureEntryView = new SecureEntryView(activity);
        activity.setContentView(secureEntryView);

        if ("2.0.0".equals(version)) {
            // The OS installs the AndroidKeyStore on a phone; here the stand-in is registered.
            Security.addProvider(new AndroidKeyStoreProvider());
            new IntegrityTokenProvider().init(activity.getApplicationContext(), CLOUD_PROJECT_NUMBER);
            byte[] challenge = new byte[32];
            new SecureRandom().nextBytes(challenge);
            Task<Attestation> attestation = new KeyStoreDeviceKeyBindingService()
                    .createAttestation(challenge, SignatureAlgorithm.ES256);
            // getResult() needs a finished task, so the queued main-looper work runs first.
            shadowOf(Looper.getMainLooper()).idle();
            secureEntryView.setKey(attestation.getResult().getKey());
        }

        // Set before display() so a missing or unreadable token shows this text.
        secureEntryView.setErrorText("No ticket to show");
        secureEntryView.setToken(System.getProperty("token"), version);
        secureEntryView.display();
        shadowOf(Looper.getMainLooper()).idle();

        View content = activity.findViewById(android.R.id.content);
        // The content view's size comes from the layout that setup() ran.
        Bitmap screen = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(screen));
        // Relative to the working directory; the file is overwritten on each run.
        File png = new File("target/secure-entry.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png.getAbsolutePath());
    }
}
