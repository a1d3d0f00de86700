package com.galrevia.main;

import android.os.Bundle;

import com.galrevia.main.base.CLApplication;

/**
 * Nearby tab: the map of SearchResultRewardActivity with the rewards around the current location.
 */
public class NearbyActivity extends SearchResultRewardActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getCurrentLocation is null while the network provider is off, and then no rewards are
		// loaded.
		if (((CLApplication) getApplication()).getCurrentLocation() != null) {
			setUpClusterer();
			getNearByRewards();
		}
	}
}
