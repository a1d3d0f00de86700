/*
 * Plain holder for one reward marker. The coordinates are fixed at construction; id, title, tag,
 * thumbnail and link are filled in afterwards through setters.
 */
package com.galrevia.main.map;

/**
 * One reward of a search or nearby answer, placed on the map by its coordinates.
 */
public class RewardGeoPoint {
	private double latitude, longitude;
	private int id;
	/**
	 * Until they are set, these fields stay null and id stays 0. Tag and thumbnail have setters
	 * but no getters.
	 */
	private String title, tag, thumbnail, link;

	public RewardGeoPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
