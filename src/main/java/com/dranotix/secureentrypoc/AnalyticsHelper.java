/*
 * Publishes analytic events as in-process broadcasts via LocalBroadcastManager, so only receivers
 * registered with that manager see them. The constants are intent actions for clock sync and
 * secure view events, plus one extra key for an offset. Callers pass either a built Intent or a
 * bare action name.
 */
package com.dranotix.secureentrypoc;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AnalyticsHelper {

    public static final String EVENT_NTP_SYNC_FAIL    = "com.dranotix.secureentrypoc.time.SecureEntryClock.NTP_SYNC_FAIL";
    public static final String EVENT_NTP_SYNC_OFFLINE = "com.dranotix.secureentrypoc.time.SecureEntryClock.NTP_SYNC_OFFLINE";
    public static final String EVENT_NTP_SYNC_COMPLETE= "com.dranotix.secureentrypoc.time.SecureEntryClock.NTP_SYNC_COMPLETE";
    public static final String EVENT_SECUREVIEW_NOT_SHOWN = "com.dranotix.secureentrypoc.time.SecureEntryClock.EVENT_SECUREVIEW_NOT_SHOWN";

    public static final String OFFSET_EXTRA = "com.dranotix.secureentrypoc.time.SecureEntryClock.Offset";

    private AnalyticsHelper() {

    }

    public static void sendAnalyticEvent(Context context, Intent intent) {
        // With a null context the event is dropped silently rather than throwing.
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static void sendAnalyticEvent(Context context, String eventName) {
        sendAnalyticEvent(context, new Intent(eventName));
    }
}
