/*
 * A map marker item for clustering, carrying a title, an address, a reward id and a detail URL.
 * Its position is fixed when it is built, while the other fields can be changed through setters.
 */
package com.galrevia.main.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MyItem implements ClusterItem {
    private final LatLng mPosition;
    private String title, address, rewardID, url;

    public MyItem(double lat, double lng, String title, String address, String rewardID, String url) {
        // Final, so a clustered item never moves after it is created.
        mPosition = new LatLng(lat, lng);
    	this.title = title;
    	this.address = address;
    	this.rewardID = rewardID;
    	this.url = url;

    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getRewardID() {
		return rewardID;
	}

	public void setRewardID(String rewardID) {
		this.rewardID = rewardID;
	}
	
	/**
	 * Returns the same position as getPosition.
	 */
	public LatLng getmPosition() {
		return mPosition;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
