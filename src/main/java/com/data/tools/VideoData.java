/*
 * Describes one downloadable stream of a video, with a readable label built from its format and
 * size.
 */
package com.data.tools;

import com.sellaro.isolo.utlis;

public class VideoData {
	public String VedioTitle, VedioImage, Extention, ext, DownloadUrl;
	public int hight_vedio;
	public Long VedioSize;
	private String quality;

	public void SetQuality(String format, int width, int height) {
		// Format mp4 with width 640 and height 360 gives mp4 640x360.
		quality = format + " " + width + "x" + height;
	}

	// files are always saved and played as mp4
	public boolean getQuality() {
		return quality != null || (DownloadUrl != null && DownloadUrl.contains("type=video/mp4"));
	}

	public String DescribeVedio() {
		// Falls back to the extension, then to the type text cut from the download URL.
		return quality != null ? quality : Extention != null ? Extention : utlis.GetTextbetween(DownloadUrl, "&type=", ";");
	}
}
