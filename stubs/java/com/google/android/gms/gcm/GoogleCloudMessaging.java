// Stand-in for the Google Cloud Messaging client of Google Play services
// (com.google.android.gms.gcm), served by no registry here; the real one asks Google's push
// service for an id. This one derives the id from the app's package, the device's ANDROID_ID and
// the sender ids (hex SHA-1), so it is the same for the same app, device and sender.
package com.google.android.gms.gcm;

import android.content.Context;
import android.provider.Settings;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) throw new IOException("INVALID_SENDER");
        StringBuilder key = new StringBuilder(context.getPackageName()).append('\n')
                .append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        for (String sender : senderIds) {
            if (sender == null || sender.trim().length() == 0) throw new IOException("INVALID_SENDER");
            key.append('\n').append(sender.trim());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(key.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("SERVICE_NOT_AVAILABLE", e);
        }
    }
}
