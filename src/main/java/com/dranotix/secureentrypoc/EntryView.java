/*
 * Contract for a secure entry view. It receives a key, a version and a token, the token optionally
 * with a version string. It displays the result, reports errors with a message and a fallback
 * bitmap, carries separate PDF417 and QR code subtitles, and can switch animation on or off.
 */
package com.dranotix.secureentrypoc;

import android.graphics.Bitmap;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.secureentrypoc.domain.Key;
import com.dranotix.secureentrypoc.domain.ret.RetVersion;

/**
 *  Define a common interface for secure entry views.
 */

 interface EntryView {

    void setKey(Key key);

    void setRetVersion(RetVersion retVersion);

    void setToken(String token);

    void setToken(String token, @Nullable String version);

    void display();

    @Deprecated
    void setBrandingColor(@ColorRes int colorId);

    void setErrorText(@Nullable String errorText);

    void showError(@Nullable String message, @NonNull Bitmap bitmap);

    void setPdf417Subtitle(String subTitle);

    void setQrCodeSubtitle(String subTitle);

    @Deprecated
    void enableBrandedSubtitle(boolean enableBrandedSubtitle);

    void enableAnimation();

    void disableAnimation();

}
