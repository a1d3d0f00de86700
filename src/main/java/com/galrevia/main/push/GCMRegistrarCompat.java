package com.galrevia.main.push;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GCMRegistrarCompat {
	/**
	 * Asks the GCM client for this device's registration id; execute(senderId) hands it, or null
	 * on failure, to the subclass's onPostExecute.
	 */
	public abstract static class BaseRegisterTask extends AsyncTask<String, Void, String> {
		protected Context context;

		public BaseRegisterTask(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... senderId) {
			try {
				// Only the first sender id is used.
				return GoogleCloudMessaging.getInstance(context).register(senderId[0]);
			} catch (Exception e) {
				// Any failure is logged and yields null instead of an exception, so onPostExecute
				// must handle null.
				Log.e("GCMRegistrarCompat", "registration failed", e);
				return null;
			}
		}

		@Override
		protected abstract void onPostExecute(String regid);
	}
}
