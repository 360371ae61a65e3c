/*
 * Drives MainActivity's tabs against a LocalServer that serves the same 8192-character video at
 * /v.mp4 and /slow.mp4; answers to the slow path are held until the server's gate opens. The tests
 * cover grabbing a video from a page through the floating button, the downloads tab's resume,
 * pause, share, open and delete actions, clearing from the settings tab, and WebActivity.check's
 * site recognition. They read rows through the static utlis.mAdapter, which MainActivityTest.start
 * clears, and seed rows through CashingDataSource.
 */
package com.data.fragments;

import static com.data.tools.LocalServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.data.tools.CashingDataSource;
import com.data.tools.LocalServer;
import com.lara.webvideo.R;
import com.sellaro.isolo.MainActivity;
import com.sellaro.isolo.MainActivityTest;
import com.sellaro.isolo.utlis;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FragmentsTest {
	final LocalServer server;
	/**
	 * A char array starts out filled with '\0', so replacing that char gives 8192 'v' characters.
	 */
	final String video = new String(new char[8192]).replace('\0', 'v');

	public FragmentsTest() throws Exception {
		server = new LocalServer();
		server.pages.put("/v.mp4", video);
		// Paths starting with /slow wait on the server's gate, which lets a download be caught
		// before any data arrives.
		server.pages.put("/slow.mp4", video);
	}

	@After
	public void stop() {
		server.stop();
	}

	static File downloads(String name) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
	}

	/**
	 * FragmentStatePagerAdapter.instantiateItem returns the fragment the pager already holds at
	 * that position, so the test reaches the live tab.
	 */
	static Fragment tab(MainActivity a, int position) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		return (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, position);
	}

	@Test
	public void grabListsTheQualitiesAndDownloadsThePickedOne() throws Exception {
		// The page gives an og:title and a flashvars value of URL-encoded JSON whose mediaURL has
		// escaped slashes and whose access key __gda__=k1 is expected back as a query on the
		// download URL.
		server.pages.put("/metacafe.com/watch/7/clip/", "<meta property=\"og:title\" content=\"Clip\"/><param name=\"flashvars\" value="
				+ URLEncoder.encode("{\"mediaURL\":\"" + server.url("/v.mp4").replace("/", "\\/") + "\",\"access\":[{\"key\":\"__gda__\",\"value\":\"k1\"}]}") + "/>");
		MainActivity a = MainActivityTest.start();
		WebView web = (WebView) a.findViewById(R.id.webView1);
		// /plain is not in the server's pages, so it answers 404 with no body; grabbing it must
		// show no dialog and add no row.
		web.loadUrl(server.url("/plain"));
		a.findViewById(R.id.fabbutton).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(0, utlis.mAdapter.getCount());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		web.loadUrl(server.url("/metacafe.com/watch/7/clip/"));
		a.findViewById(R.id.fabbutton).performClick();
		// Extraction is not finished when performClick returns, so the test idles the main looper
		// until the quality list appears.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Mp4 480x360", dialog.getItems()[0]);
		dialog.clickOnItem(0);
		waitFor(() -> utlis.mAdapter.getCount() == 1 && "Complete".equals(utlis.mAdapter.getvedio(0).getState()));
		assertEquals(server.url("/v.mp4?__gda__=k1"), utlis.mAdapter.getvedio(0).getUrl());
		// The file in Downloads must hold exactly the served 8192 characters.
		assertEquals(video, new String(Files.readAllBytes(downloads(utlis.mAdapter.getvedio(0).getPath()).toPath())));
	}

	@Test
	public void downloadsTabPausesResumesSharesOpensAndDeletes() throws Exception {
		CashingDataSource db = new CashingDataSource(RuntimeEnvironment.getApplication());
		db.open();
		// "8192;4096" is shown as 50%, since 4096 of 8192 characters are already present.
		db.createVideoCash("clip", "clip.mp4", server.url("/v.mp4"), "Paused", "1", "8192;4096", 360, "");
		db.createVideoCash("slow", "slow.mp4", server.url("/slow.mp4"), "Paused", "2", "8192;0", 360, "");
		downloads("").mkdirs();
		// The first 4096 characters on disk are 'k's, so the expected file after resuming, 4096
		// 'k's followed by the last 4096 'v's, proves the download asked for a Range at 4096 and
		// appended the rest.
		String kept = video.substring(4096).replace('v', 'k');
		Files.write(downloads("clip.mp4").toPath(), kept.getBytes());
		MainActivity a = MainActivityTest.start();
		GridView grid = (GridView) a.findViewById(R.id.gridView);

		View row = utlis.mAdapter.getView(0, null, grid);
		assertEquals("clip", ((TextView) row.findViewById(R.id.title)).getText());
		assertTrue(((TextView) row.findViewById(R.id.textView1)).getText().toString().startsWith("50%"));
		row.findViewById(R.id.Img_clic).performClick();
		waitFor(() -> "Complete".equals(utlis.mAdapter.getvedio(0).getState()));
		assertEquals(kept + video.substring(4096), new String(Files.readAllBytes(downloads("clip.mp4").toPath())));

		// The first click starts the slow row and the second pauses it while the server still
		// holds its answer; only then does the gate open.
		utlis.mAdapter.getView(1, null, grid).findViewById(R.id.Img_clic).performClick();
		assertEquals("Playing", utlis.mAdapter.getvedio(1).getState());
		utlis.mAdapter.getView(1, null, grid).findViewById(R.id.Img_clic).performClick();
		server.gate.countDown();
		// The sleep lets the released response reach the download thread before the looper runs,
		// and the stored state must still be Paused.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertEquals("Paused", db.getAllVedio().get(1).getState());

		utlis.mAdapter.getView(0, null, grid).findViewById(R.id.share).performClick();
		// The started activity wraps the send intent in its EXTRA_INTENT extra, as
		// Intent.createChooser does, so the checks run on the inner intent.
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("video/*", share.getType());
		grid.performItemClick(row, 0, 0);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("video/mp4", open.getType());
		assertEquals(downloads("clip.mp4").getPath(), open.getData().getPath());

		// The gate is already open, so restarting the slow row lets it finish; once row 0 is
		// removed it becomes row 0, which is what the next wait reads.
		utlis.mAdapter.getView(1, null, grid).findViewById(R.id.Img_clic).performClick();
		utlis.mAdapter.getView(0, null, grid).findViewById(R.id.remove).performClick();
		assertFalse(downloads("clip.mp4").exists());
		assertEquals(1, db.getAllVedio().size());
		waitFor(() -> "Complete".equals(utlis.mAdapter.getvedio(0).getState()));
		// A long click opens a confirm dialog, and its positive button removes the last row from
		// both the adapter and the database.
		assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, row, 0, 0));
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> utlis.mAdapter.getCount() == 0);
		assertEquals(0, db.getAllVedio().size());
	}

	@Test
	public void settingsClearDownloadsRemovesTheRows() throws Exception {
		CashingDataSource db = new CashingDataSource(RuntimeEnvironment.getApplication());
		db.open();
		db.createVideoCash("clip", "clip.mp4", server.url("/v.mp4"), "Complete", "1", "8192;8192", 360, "");
		MainActivity a = MainActivityTest.start();
		assertEquals(1, utlis.mAdapter.getCount());
		// A click on the settings tab's root view must empty both the adapter and the database.
		tab(a, 2).getView().performClick();
		assertEquals(0, utlis.mAdapter.getCount());
		assertEquals(0, db.getAllVedio().size());
	}

	@Test
	public void checkRecognisesEachSiteAndTakesItsVideo() throws Exception {
		MainActivity a = MainActivityTest.start();
		WebActivity w = (WebActivity) tab(a, 0);
		WebView web = (WebView) a.findViewById(R.id.webView1);
		// site and url are private, so they are read by reflection after each check.
		Field site = WebActivity.class.getDeclaredField("site"), url = WebActivity.class.getDeclaredField("url");
		site.setAccessible(true);
		url.setAccessible(true);
		// Each case gives the loaded URL, the expected site code and the expected url field.
		// Vimeo, Dailymotion and YouTube reduce to the video id, and "abc&t=1" gives "abc".
		// Metacafe, add-anime and unknown pages keep the full URL, and an unknown page gives an
		// empty site code.
		String[][] cases = { { "https://vimeo.com/12345", "V", "12345" },
				{ "http://www.dailymotion.com/video/x2abc", "D", "x2abc" },
				{ "http://www.metacafe.com/watch/99/clip/", "M", "http://www.metacafe.com/watch/99/clip/" },
				{ "http://add-anime.net/video/5/ep", "Add", "http://add-anime.net/video/5/ep" },
				{ "https://m.youtube.com/watch?v=abc&t=1", "Y", "abc" },
				{ "http://example.test/v", "", "http://example.test/v" } };
		for (String[] c : cases) {
			web.loadUrl(c[0]);
			// check must return true just when a site code is expected; the URL is the assertion
			// message.
			assertEquals(c[0], !c[1].isEmpty(), w.check(web));
			assertEquals(c[1], site.get(w));
			assertEquals(c[2], url.get(w));
		}
	}
}
