package com.galrevia.main.lib;

import android.location.Location;
import android.util.Log;

import java.text.DecimalFormat;

public class LocationUtil {
	private static final int TWO_MINUTES = 1000 * 60 * 2;

	/**
	 * Determines whether one Location reading is better than the current Location fix
	 * 
	 * @param location
	 *            The new Location that you want to evaluate
	 * @param currentBestLocation
	 *            The current Location fix, to which you want to compare the new one
	 */
	public static boolean isBetterLocation(Location location, Location currentBestLocation) {
		boolean result = false;
		if (currentBestLocation == null) {
			// A new location is always better than no location
			result = true;
		}
		else {
			// Check whether the new location fix is newer or older
			long timeDelta = location.getTime() - currentBestLocation.getTime();
			// Example: a fix 150000 ms newer is past TWO_MINUTES (120000 ms) and wins whatever its
			// accuracy.
			boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
			boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
			boolean isNewer = timeDelta > 0;

			// If it's been more than two minutes since the current location, use
			// the new location
			// because the user has likely moved
			if (isSignificantlyNewer) {
				result = true;
			}
			// If the new location is more than two minutes older, it must be worse
			else if (isSignificantlyOlder) {
				return false;
			}
			else {
				// Check whether the new location fix is more or less accurate
				int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation
					.getAccuracy());
				boolean isLessAccurate = accuracyDelta > 0;
				boolean isMoreAccurate = accuracyDelta < 0;
				// A fix that is newer, from the same provider and at most 200 m worse is still
				// accepted.
				boolean isSignificantlyLessAccurate = accuracyDelta > 200;

				// Check if the old and new location are from the same provider
				boolean isFromSameProvider = isSameProvider(
					location.getProvider(),
					currentBestLocation.getProvider());

				// Determine location quality using a combination of timeliness
				// and accuracy
				if (isMoreAccurate) {
					result = true;
				}
				else if (isNewer && !isLessAccurate) {
					result = true;
				}
				else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
					result = true;
				}
			}
		}

		return result;
	}

	/** Checks whether two providers are the same */
	public static boolean isSameProvider(String provider1, String provider2) {
		// Two null providers count as the same provider.
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}


	/**
	 * Haversine great-circle distance with a 6371 km earth radius; the result is in kilometres.
	 */
	public static double getDistance(double cost_lat, double cost_lon, double cust_lat, double cust_lon)

	{
		int Radius = 6371; //representing Radius of earth in kilometer
		double dLat = Math.toRadians(cust_lat - cost_lat);
		double dLon = Math.toRadians(cust_lon - cost_lon);

		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math
			.toRadians(cost_lat)) * Math.cos(Math.toRadians(cust_lat)) * Math.sin(dLon / 2)
			* Math.sin(dLon / 2);

		double c = 2 * Math.asin(Math.sqrt(a));
		
		double valueResult = Radius * c;
		double km = valueResult / 1.0;
		// The formatted values are only used for the log line; the return value is not rounded.
		DecimalFormat newFormat = new DecimalFormat("####");
		int kmInDec = Integer.valueOf(newFormat.format(km));
		double meter = valueResult % 1000;
		
		double meterInDec = Integer.valueOf(newFormat.format(meter));

		Log.i("Radius Value", "" + valueResult + "   KM  "
			+ kmInDec + " Meter   " + meterInDec);

		return Radius * c;
	}

}
