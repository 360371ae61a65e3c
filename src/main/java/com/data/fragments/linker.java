/*
 * Callback contract a host implements to receive WebActivity's browser events: page start and
 * finish pings, .mp4 playback requests and the created WebView.
 */
package com.data.fragments;

import android.view.View;
import android.webkit.WebView;

import com.data.tools.VideoCash;
import com.data.tools.VideoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface linker {
	public void onItemClick(View view, int postion, long id,
			List<VideoData> select_mode, VideoCash mAdapter2);

	/**
	 * WebActivity passes the link URL, normal, and the page title.
	 */
	public void onplay(String Path, String Type, String Path2);

	public void oncreate(WebView browser);

	public void onItemClick(String check, int kkk,
			ArrayList<HashMap<String, String>> data);

}
