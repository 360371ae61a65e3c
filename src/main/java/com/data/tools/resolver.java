/*
 * Turns a get_video_info URL into a list of VideoData, one for each stream entry found in the
 * matching watch page.
 */
package com.data.tools;

import com.sellaro.isolo.utlis;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class resolver {

	// reads the stream map of the watch page on the host of the get_video_info url
	public static List<VideoData> DownloadWebPagefex(String id, String tit, String len) {
		List<VideoData> ff = new ArrayList<VideoData>();
		Brain b = new Brain(null, null, null);
		// Keeps everything before /get_video_info as the host and adds the id that b.GetId
		// returns.
		String page = b.DownloadPage(id.substring(0, id.indexOf("/get_video_info")) + "/watch?v=" + b.GetId(id));
		// Restores escaped ampersands so each comma-separated entry parses as a query string.
		String map = utlis.GetTextbetween(page, "\"url_encoded_fmt_stream_map\":\"", "\"").replace("\\u0026", "&");
		for (String sURL : map.split(",")) {
			Map<String, String> query3 = b.parseQueryString(sURL);
			// Entries without a url are skipped; a sig value is appended as the signature
			// parameter.
			if (query3.get("url") == null)
				continue;
			String Url = URLDecoder.decode(query3.get("url"));
			if (query3.get("sig") != null)
				Url += "&signature=" + URLDecoder.decode(query3.get("sig"));
			VideoData req = new VideoData();
			req.VedioTitle = tit;
			// The decoded type is appended so VideoData can later read it back from the URL.
			req.DownloadUrl = Url + "&type=" + URLDecoder.decode(query3.get("type"));
			ff.add(req);
		}
		return ff;
	}
}
