/*
 * Checks Brain's per-site extractors, its threaded extraction call, its page download,
 * Cashingdown's error report and CashingDataSource's incomplete count. Most tests use a Brain
 * whose DownloadPage returns canned text from pages keyed by exact URL and "" for any other. A key
 * that differs in one character silently yields "", so the map keys also pin the URLs Brain
 * requests. Two tests serve pages over real HTTP from a LocalServer.
 */
package com.data.tools;

import static com.data.tools.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
	final Map<String, String> pages = new HashMap<String, String>();
	final Brain brain = new Brain(null, null, null) {
		@Override
		public String DownloadPage(String ur) {
			return pages.containsKey(ur) ? pages.get(ur) : "";
		}
	};

	static String enc(String s) {
		return URLEncoder.encode(s);
	}

	@Test
	public void vimeoGivesEachQualityWithTitleAndImage() {
		// The config offers sd, hd and mobile files; three entries are expected, with hd at index
		// 1 described as 1280x720.
		pages.put("https://player.vimeo.com/video/42/config", "{\"request\":{\"files\":{\"h264\":{\"sd\":{\"url\":\"http://v/sd.mp4\"},"
				+ "\"hd\":{\"url\":\"http://v/hd.mp4\"},\"mobile\":{\"url\":\"http://v/m.mp4\"}}}}}");
		// Title and thumbnail come from the separate XML request for the same id.
		pages.put("http://vimeo.com/api/v2/video/42.xml", "<title>Clip</title><thumbnail_medium>http://i/t.jpg</thumbnail_medium>");
		List<VideoData> v = brain.GenrateDataItemvimio("42");
		assertEquals(3, v.size());
		assertEquals("http://v/hd.mp4", v.get(1).DownloadUrl);
		assertEquals("Mp4 1280x720", v.get(1).DescribeVedio());
		assertEquals("Clip", v.get(2).VedioTitle);
		assertEquals("http://i/t.jpg", v.get(2).VedioImage);
	}

	@Test
	public void dailymotionSkipsTheQualitiesThePageLacks() {
		// The embed page lists only the 380 and 240 qualities, so two entries are expected, 380
		// first and 240 described as 400x240.
		pages.put("http://www.dailymotion.com/embed/video/x7", "var config = {\"metadata\":{\"title\":\"Daily\",\"poster_url\":\"http://i/p.jpg\","
				+ "\"qualities\":{\"380\":[{\"url\":\"http://d/380.mp4\"}],\"240\":[{\"url\":\"http://d/240.mp4\"}]}}});");
		List<VideoData> v = brain.GenrateDataItemdaily("x7");
		assertEquals(2, v.size());
		assertEquals("http://d/380.mp4", v.get(0).DownloadUrl);
		assertEquals("Mp4 400x240", v.get(1).DescribeVedio());
		assertEquals("Daily", v.get(1).VedioTitle);
		// An id with no page gives an empty list.
		assertEquals(0, brain.GenrateDataItemdaily("none").size());
	}

	@Test
	public void addAnimeGivesItsThreeStreamsByExtension() {
		// The page sets flv, mp4 and html5 URLs; the entry at index 1 is the flv one, described as
		// "flv".
		pages.put("http://add-anime.net/video/5/ep", "var flv   = 'http://a/f.flv'; var mp4   = 'http://a/m.mp4'; var html5 = 'http://a/h.mp4';"
				+ " var image = \"http://a/i.jpg\"; var video_title = \"Anime\";");
		List<VideoData> v = brain.GenrateDataItemaddanime("http://add-anime.net/video/5/ep");
		assertEquals(3, v.size());
		assertEquals("http://a/f.flv", v.get(1).DownloadUrl);
		assertEquals("flv", v.get(1).DescribeVedio());
		assertEquals("Anime", v.get(2).VedioTitle);
	}

	@Test
	public void youtubeKeepsTheSignedMp4Streams() {
		// The mp4 stream is signed and the webm stream is not mp4; the adaptive entry is mp4 with
		// no signature.
		String mp4 = "type=" + enc("video/mp4; codecs=\"avc1\"") + "&quality=hd720&sig=S1&url=" + enc("http://y/a?itag=22");
		String webm = "type=" + enc("video/webm") + "&quality=medium&sig=S2&url=" + enc("http://y/b?itag=43");
		String adaptive = "type=" + enc("video/mp4") + "&url=" + enc("http://y/c?itag=137");
		pages.put("http://www.youtube.com/get_video_info?video_id=abc", "title=Tube&url_encoded_fmt_stream_map=" + enc(mp4 + "," + webm)
				+ "&adaptive_fmts=" + enc(adaptive) + "&dashmpd=" + enc("http://manifest.googlevideo.com/api/manifest/dash/source/youtube/k/v"));
		List<VideoData> v = brain.GenrateItems("abc");
		assertEquals(2, v.size());
		// Two entries are expected: the webm stream is dropped, and each URL gets its type
		// appended, with the signed one also getting "&signature=" and its sig, as in S1 here.
		assertEquals("http://y/c?itag=137&type=video/mp4", v.get(1).DownloadUrl);
		assertEquals("http://y/a?itag=22&signature=S1&type=video/mp4; codecs=\"avc1\"", v.get(0).DownloadUrl);
		assertEquals("video/mp4", v.get(0).DescribeVedio());
		assertEquals("Tube", v.get(0).VedioTitle);
		// The image URL is built from the video id alone.
		assertEquals("http://i3.ytimg.com/vi/abc/default.jpg", v.get(0).VedioImage);
		assertEquals(0, brain.GenrateItems("none").size());
	}

	@Test
	public void extractionThatThrowsStillAnswersTheListener() throws Exception {
		final List<List<VideoData>> got = new ArrayList<List<VideoData>>();
		// With every page empty, the listener must still receive a list, and an empty one.
		new Brain(null, null, new Brain.extractorlistener() {
			public void OnThreadResult(List<VideoData> urls, VideoCash cache) {
				got.add(urls);
			}

			public boolean OnStartThread(int id) {
				return false;
			}
		}) {
			@Override
			public String DownloadPage(String ur) {
				return "";
			}
		}.GenreteVedioUrls("42", "V");
		// waitFor idles the main looper every 20 ms, so a result posted there is delivered.
		waitFor(() -> !got.isEmpty());
		assertEquals(0, got.get(0).size());
	}

	@Test
	public void unsignedStreamsAreReadFromTheWatchPage() throws Exception {
		LocalServer server = new LocalServer();
		server.pages.put("/get_video_info", "title=Res&url_encoded_fmt_stream_map=" + enc("type=" + enc("video/mp4") + "&url=" + enc("http://y/r.mp4")));
		server.pages.put("/watch", "ytplayer.config = {\"args\":{\"url_encoded_fmt_stream_map\":\"type=video%2Fmp4\\u0026sig=S\\u0026url=http%3A%2F%2Fy%2Fr.mp4\"}};");
		List<VideoData> v = new Brain(null, null, null).DownloadWebPagef(server.url("/get_video_info?video_id=abc"));
		server.stop();
		assertEquals(1, v.size());
		assertEquals("Res", v.get(0).VedioTitle);
		assertEquals("http://y/r.mp4&signature=S&type=video/mp4", v.get(0).DownloadUrl);
	}

	@Test
	public void httpsPageThatCannotBeReadGivesAnEmptyText() {
		// Nothing answers TLS on port 9 of the local host, so the download must fail and return
		// "".
		assertEquals("", new Brain(null, null, null).DownloadPage("https://127.0.0.1:9/"));
	}

	@Test
	public void cashingdownReportsAnError() throws Exception {
		LocalServer server = new LocalServer();
		final List<String> events = new ArrayList<String>();
		// Each message is recorded as its "event" and "res" strings joined by a space.
		Handler h = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				events.add(msg.getData().getString("event") + " " + msg.getData().getString("res"));
			}
		};
		// /missing.mp4 is not served, so the server answers 404 and the first event must be an
		// OnError that mentions 404.
		new Cashingdown(null, server.url("/missing.mp4"), "missing.mp4", new VideoCash(), h).StartThread();
		waitFor(() -> !events.isEmpty());
		server.stop();
		assertTrue(events.get(0), events.get(0).startsWith("OnError") && events.get(0).contains("404"));
	}

	@Test
	public void countIncompleteLeavesOutCompleteRows() {
		CashingDataSource db = new CashingDataSource(RuntimeEnvironment.getApplication());
		db.open();
		// One Complete, one Paused and one Playing row give an incomplete count of 2.
		db.createVideoCash("a", "a.mp4", "", "Complete", "1", "1;1", 360, "");
		db.createVideoCash("b", "b.mp4", "", "Paused", "2", "2;1", 360, "");
		db.createVideoCash("c", "c.mp4", "", "Playing", "3", "2;0", 360, "");
		assertEquals(2, db.getCountIncomplete());
	}
}
