/*
 * Stand-in for Google Play Integrity (com.google.android.play:integrity), which needs the Play
 * Store and Google's servers: only the members this library calls.
 */
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;

public interface IntegrityManager {
    Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request);
}
