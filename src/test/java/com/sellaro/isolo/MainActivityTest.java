/*
 * Checks MainActivity's tabs, start page, ad view and rate prompt, its search that saves queries
 * and offers them as suggestions, its browser progress, titles, URL handling, back key and pause
 * and resume, and utlis.GetTextbetween. start is shared with the other test classes.
 */
package com.sellaro.isolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.data.fragments.Listvideo;
import com.data.fragments.WebActivity;
import com.data.fragments.settings;
import com.data.tools.DictionaryProvider;
import com.google.android.gms.ads.AdView;
import com.lara.webvideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * utlis.mAdapter is static and outlives an activity, so it is cleared before each build;
	 * idling the main looper then runs work the activity posted while starting.
	 */
	public static MainActivity start() {
		utlis.mAdapter = null;
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	@Test
	public void startShowsThreeTabsAndLoadsTheStartPage() {
		MainActivity a = start();
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) pager.getAdapter();
		assertEquals(3, tabs.getCount());
		assertEquals("Internet", tabs.getPageTitle(0));
		assertEquals("Downloads", tabs.getPageTitle(1));
		assertEquals("Settings", tabs.getPageTitle(2));
		assertTrue(tabs.instantiateItem(pager, 0) instanceof WebActivity);
		assertTrue(tabs.instantiateItem(pager, 1) instanceof Listvideo);
		assertTrue(tabs.instantiateItem(pager, 2) instanceof settings);
		assertEquals("http://www.google.com", ((WebView) a.findViewById(R.id.webView1)).getUrl());
		assertTrue(((RelativeLayout) a.findViewById(R.id.relativeLayout2)).getChildAt(0) instanceof AdView);
		// The first start shows no dialog, and two more starts bring one up, matching AppRater's
		// three-launch threshold since preferences persist within the test.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		start();
		start();
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void searchSavesTheQueryLoadsTheVideoSearchAndSuggestsItAgain() throws Exception {
		MainActivity a = start();
		WebView web = (WebView) a.findViewById(R.id.webView1);
		SearchView search = (SearchView) MenuItemCompat.getActionView(
				((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_searc));
		// Submitting "funny cats" must load Google's video search with "+" for the space and put
		// the query in the title.
		search.setQuery("funny cats", true);
		assertEquals("http://www.google.com/search?q=funny+cats&tbm=vid", web.getUrl());
		assertEquals("funny cats", a.getSupportActionBar().getTitle());

		Uri suggest = Uri.parse("content://" + DictionaryProvider.AUTHORITY + "/search_suggest_query");
		Cursor c = null;
		// The saved query may not be readable at once, so the suggestion query is polled up to 100
		// times, 50 ms apart.
		for (int i = 0; i < 100 && (c == null || c.getCount() == 0); i++, Thread.sleep(50))
			c = a.getContentResolver().query(suggest, null, null, new String[] { "" }, null);
		assertEquals(1, c.getCount());
		// The SearchView gets an adapter over the cursor so onSuggestionClick can read row 0's
		// text; title and page are changed first so the click must restore both.
		search.setSuggestionsAdapter(new SimpleCursorAdapter(a, android.R.layout.simple_list_item_1,
				new CursorWrapper(c), new String[] { SearchManager.SUGGEST_COLUMN_TEXT_1 }, new int[] { android.R.id.text1 }, 0));
		a.getSupportActionBar().setTitle("other");
		web.loadUrl("about:blank");
		assertTrue(a.onSuggestionClick(0));
		assertEquals("funny cats", a.getSupportActionBar().getTitle());
		assertEquals("http://www.google.com/search?q=funny+cats&tbm=vid", web.getUrl());
	}

	@Test
	public void browseFollowsProgressPutsTheTitleAndGoesBack() {
		MainActivity a = start();
		WebView web = (WebView) a.findViewById(R.id.webView1);
		ProgressBar bar = (ProgressBar) ((View) web.getParent()).findViewById(R.id.progressBar1);
		// Progress below 100 shows the bar at that value, and 100 hides it with GONE.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(40, bar.getProgress());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, bar.getVisibility());

		WebViewClient client = shadowOf(web).getWebViewClient();
		web.loadUrl("http://example.test/page");
		// A finished page puts its URL in the title.
		client.onPageFinished(web, "http://example.test/page");
		assertEquals("http://example.test/page", a.getSupportActionBar().getTitle());
		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		// With the Downloads tab current, a starting page must leave that tab's name as the title.
		client.onPageStarted(web, "http://example.test/page", null);
		assertEquals("Downloads", a.getSupportActionBar().getTitle());
		// A YouTube URL is left to the WebView, while an intent: URL is taken over by the app.
		assertFalse(client.shouldOverrideUrlLoading(web, "https://m.youtube.com/watch?v=x"));
		assertTrue(client.shouldOverrideUrlLoading(web, "intent://scan#Intent;end"));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Back with history goes back and keeps the activity; back without history finishes it.
		shadowOf(web).setCanGoBack(true);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(a.isFinishing());
		shadowOf(web).setCanGoBack(false);
		a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(a.isFinishing());

		// After a recreate, pausing and resuming the activity must reach the new WebView.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup().recreate();
		web = (WebView) c.get().findViewById(R.id.webView1);
		c.pause().resume();
		assertTrue(shadowOf(web).wasOnPauseCalled() && shadowOf(web).wasOnResumeCalled());
	}

	@Test
	public void getTextBetweenCutsBetweenMarkersOrToTheEnd() {
		// Text is cut between the markers, runs to the end when the closing marker is missing, and
		// is empty when the opening marker is missing.
		assertEquals("b", utlis.GetTextbetween("a<b>c", "<", ">"));
		assertEquals("b>c", utlis.GetTextbetween("a<b>c", "<", "|"));
		assertEquals("", utlis.GetTextbetween("abc", "<", ">"));
	}
}
