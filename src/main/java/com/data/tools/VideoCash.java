/*
 * Serializable record of one cached video that mirrors a row of the vedio table, plus pos and
 * extra, which CashingDataSource does not store. It is carried inside download messages through a
 * Bundle, which requires it to be Serializable.
 */
package com.data.tools;

import java.io.Serializable;

public class VideoCash implements Serializable {
	/**
	 * id is the row _id, and update and delete find the row by it.
	 */
	private long id;
	private String name, path, url, state, videoId, data, bitmap;
	private int pos, extra;

	public long getId() { return id; }
	public void setId(long id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getVideoId() { return videoId; }
	public void setVideoId(String videoId) { this.videoId = videoId; }
	public String getData() { return data; }
	public void setData(String data) { this.data = data; }
	public String getBitmap() { return bitmap; }
	public void setBitmap(String bitmap) { this.bitmap = bitmap; }
	public int getpos() { return pos; }
	public void setpos(int pos) { this.pos = pos; }
	public int getExtra() { return extra; }
	public void setExtra(int extra) { this.extra = extra; }
}
