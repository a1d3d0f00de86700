// Stand-in for CWAC LocationPoller (com.commonsware.cwac.locpoll), served by no registry here.
// CLApplication's alarm fires this receiver with EXTRA_INTENT (the Intent to send on) and
// EXTRA_PROVIDER; it takes that provider's last known fix from LocationManager and broadcasts the
// wrapped Intent with EXTRA_LOCATION, or with EXTRA_ERROR when there is no fix.
package com.commonsware.cwac.locpoll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

public class LocationPoller extends BroadcastReceiver {
    public static final String EXTRA_INTENT = "com.commonsware.cwac.locpoll.EXTRA_INTENT";
    public static final String EXTRA_PROVIDER = "com.commonsware.cwac.locpoll.EXTRA_PROVIDER";
    public static final String EXTRA_LOCATION = "com.commonsware.cwac.locpoll.EXTRA_LOCATION";
    public static final String EXTRA_ERROR = "com.commonsware.cwac.locpoll.EXTRA_ERROR";

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent wrapped = intent.getParcelableExtra(EXTRA_INTENT);
        String provider = intent.getStringExtra(EXTRA_PROVIDER);
        if (wrapped == null) return;
        Intent out = new Intent(wrapped);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        String error = null;
        try {
            if (provider == null || lm == null || !lm.isProviderEnabled(provider)) {
                error = "Location provider " + provider + " is not enabled";
            } else if ((fix = lm.getLastKnownLocation(provider)) == null) {
                error = "No location fix from provider " + provider;
            }
        } catch (SecurityException e) {
            error = "No permission for provider " + provider;
        }
        if (fix != null) out.putExtra(EXTRA_LOCATION, fix);
        else out.putExtra(EXTRA_ERROR, error);
        context.sendBroadcast(out);
    }
}
