package com.garvirex.database.model;

/**
 * One row of the LikedPhotos table.
 */
public class LikedPhotos {

	private String photoId;
	private String photo_url;

	public LikedPhotos() {
	}

	public LikedPhotos(String photoId, String photo_url) {
		this.photoId = photoId;
		this.photo_url = photo_url;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}
}
