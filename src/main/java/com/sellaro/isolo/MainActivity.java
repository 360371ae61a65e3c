/*
 * Runs a three-tab screen (web, list, settings) whose toolbar search box loads video searches into
 * a WebView owned by the first tab. The WebActivity page hands its WebView back through oncreate,
 * which stores it in browser and fills tabTitles. Searches, the back key and onResume all use that
 * stored browser, so they expect oncreate to have run first. The fragment's page changes write
 * page and the toolbar title back into the activity. A string resource compared with "1" picks
 * between two search URLs and decides whether a banner ad is shown.
 */
package com.sellaro.isolo;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.database.CursorWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.data.fragments.Listvideo;
import com.data.fragments.WebActivity;
import com.data.fragments.linker;
import com.data.fragments.settings;
import com.data.tools.AppRater;
import com.data.tools.DictionaryProvider;
import com.data.tools.VideoCash;
import com.data.tools.VideoData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lara.webvideo.R;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends ActionBarActivity implements SearchView.OnSuggestionListener, SearchView.OnQueryTextListener, linker {
	private SearchView searchView;
	private MenuItem searchItem;
	private String queryMain;
	private WebView browser;
	/**
	 * One title per tab, indexed by pager position; onPageSelected reads it by position, so its
	 * length must match the three tabs.
	 */
	String[] tabTitles = new String[3];
	/**
	 * Selected tab, written by the fragment's onPageSelected; onItemClick retitles the toolbar
	 * only while this is 0.
	 */
	int page = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// Creates the hidden folder on external storage when absent; mkdirs also creates any
		// missing parent folders.
		File saveFolder = new File(Environment.getExternalStorageDirectory(),
				"/.maloo/privetejj");
		if (!saveFolder.isDirectory())
			saveFolder.canWrite();
		if (!saveFolder.exists()){
		saveFolder.mkdirs();
		}
		// The fragment is added only on a fresh start, because after recreation the fragment
		// manager restores the earlier one and a second add would stack a copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchItem = menu.findItem(R.id.menu_searc);
		
		searchItem.setIcon(R.drawable.ic_search_white_24dp);
		// searchView and searchItem are set here and used by the suggestion and submit callbacks,
		// so those callbacks need the menu to have been created.
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

		// If the searchable info cannot be set, the error is logged and the rest of the search
		// setup still runs.
		try {
			searchView.setSearchableInfo(searchManager
					.getSearchableInfo(getComponentName()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		searchView.setFocusable(false);
		searchView.setOnSuggestionListener(this);
		searchView.setOnQueryTextListener(this);
		searchView.setOnSuggestionListener(this);
		searchView.setQueryRefinementEnabled(true);
		searchView.setQueryHint("");
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onSuggestionSelect(int position) {
		return false;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		// Reads the text-1 column of the clicked suggestion row and submits it (second argument
		// true), which goes through onQueryTextSubmit; returning true marks the click as handled.
		CursorAdapter val = searchView
				.getSuggestionsAdapter();
		CursorWrapper cCursor = (CursorWrapper) val.getItem(position);
		int indexColumnSuggestion = cCursor
				.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
		this.queryMain = cCursor.getString(indexColumnSuggestion);
		searchView.setQuery(cCursor.getString(indexColumnSuggestion), true);

		return true;

	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {

		// Saves the query as a recent suggestion, then loads a URL-encoded video search, e.g.
		// "cats dogs" becomes q=cats+dogs&tbm=vid.
		queryMain = query;

		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
				MainActivity.this, DictionaryProvider.AUTHORITY,
				DictionaryProvider.DATABASE_MODE_QUERIES);
		suggestions.saveRecentQuery(query, null);

		if (getResources().getString(R.string.hello_world)
				.equalsIgnoreCase("1")) {
			browser.loadUrl("http://www.google.com/search?q="
					+ URLEncoder.encode(query) + "&tbm=vid");
		} else {
			  // This branch clears the WebView cache before loading, and its URL carries an extra
			  // tbs parameter.
			  browser.clearCache(true); 
		
			browser.loadUrl("http://www.google.com/search?q="
					+ URLEncoder.encode(query)
					+ "&tbm=vid&tbs=srcf:H4sIAAAAAAAAAKvMLy0pTUrVS87PVUvOSy0BM9LyK_1JSy4vB7PR8MKWdkpiZU5mbX5KZnwcWKMlILUstSofoBACMEWJ6RgAAAA");
		}
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getSupportActionBar().setTitle(queryMain);

		// Clearing focus and collapsing the action view returns the toolbar to its title, which
		// was just set to the query.
		searchView.clearFocus();
		MenuItemCompat.collapseActionView(searchItem);
		return true;
	}

	@Override
	public void onItemClick(String ID, int pos,
			ArrayList<HashMap<String, String>> myararaylist) {

	}

	@Override
	public void onItemClick(View view, int position, long id, List<VideoData> url, VideoCash vd) {
		// Copies the WebView's current page title into tab slot 0, and shows it only while the
		// first tab is selected.
		if (browser != null) {
			tabTitles[0] = browser.getTitle();
		}
		if (page == 0) {
			getSupportActionBar().setTitle(tabTitles[0]);
		}

	}

	@Override
	public void onplay(String url, String img, String name) {

	}

	 @Override
	    public void onResume() {
	        super.onResume();
	        // The null check covers a resume before the web tab has delivered its WebView.
	        if (browser != null)
	            browser.onResume();
	    }

	@Override
	public void oncreate(WebView connction) {
		// Called by WebActivity once it has a WebView; this is the only place browser and the tab
		// titles are set.
		browser = connction;
		tabTitles[0]="Internet";
		tabTitles[1]="Downloads";
		tabTitles[2]="Settings";
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down event of Back is consumed: it steps back in the browser history, or
		// finishes the activity when there is none; other keys go to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				// Back navigates the browser history, or closes the activity when there is none
				if (this.browser.canGoBack()) {
					this.browser.goBack();
				} else {
					this.finish();
				}

				return true;
			}
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("ValidFragment")
	public static class PlaceholderFragment extends Fragment implements
			ViewPager.OnPageChangeListener, linker

	{
		/**
		 * Starts with black icons; onActivityCreated swaps in grey ones, and getItem compares
		 * against the grey ids, so it only finds pages after that swap.
		 */
		private int[] tabIcons = { R.drawable.ic_public_black_24dp,
				R.drawable.ic_cloud_download_black_24dp,
				R.drawable.ic_settings_black600_24dp };
		private PagerSlidingTabStrip tabs;
		private Toolbar tool;
		private ViewPager pager;
		private MyPagerAdapter adapter;
		private String[] TITLES;
		private View rootView;
	
		@Override
		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			
			rootView = inflater.inflate(
					R.layout.fragment_main, container, false);

			TITLES = new String[] { getResources().getString(R.string.b),
					getResources().getString(R.string.d), "Settings" };
			tool = (Toolbar) rootView.findViewById(R.id.toolbar);
			pager = (ViewPager) rootView.findViewById(R.id.pager);
			tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
			tabs.setShouldExpand(true);
			tabs.setOnPageChangeListener(this);
	
			adapter = new MyPagerAdapter(getChildFragmentManager());
			pager.setAdapter(adapter);
			// A limit of TITLES.length - 1 (here 2) keeps all three pages alive, so the WebView
			// page is not destroyed when switching tabs.
			pager.setOffscreenPageLimit(TITLES.length - 1);
			tabs.setViewPager(pager);
			// The strip's first child holds the tab views; each gets its title as content
			// description because the tabs show icons.
			for (int i = 0; i < TITLES.length; i++) // the icon tabs' words
				((ViewGroup) tabs.getChildAt(0)).getChildAt(i).setContentDescription(TITLES[i]);
			tabs.setTextColor(Color.WHITE);

				
			return rootView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {

			super.onCreate(savedInstanceState);
			ActionBarActivity s = (ActionBarActivity) getActivity();
			// The fragment's toolbar becomes the activity's action bar, which the activity later
			// retitles.
			s.setSupportActionBar(tool);
			tabIcons = new int[]{
				R.drawable.ic_public_grey600_24dp,
				R.drawable.ic_cloud_download_grey600_24dp,R.drawable.ic_settings_grey600_24dp};
			if (getActivity().getResources().getString(R.string.hello_world)
					.equalsIgnoreCase("1")) {
				InintAd();
			}
		}

		public class MyPagerAdapter extends FragmentStatePagerAdapter implements
				PagerSlidingTabStrip.IconTabProvider {
			public MyPagerAdapter(FragmentManager fm) {
				super(fm);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return TITLES[position];
			}

			@Override
			public int getCount() {
				return TITLES.length;
			}

			@Override
			public Fragment getItem(int position) {
				// Chooses the page by icon or title: the grey globe gives a WebActivity linked to
				// this activity, the title from R.string.d gives Listvideo, the grey settings icon
				// gives settings, and anything else gives null.
				if (getPageIconResId(position) == R.drawable.ic_public_grey600_24dp){
					Fragment f = new WebActivity();
					((WebActivity) f).Setconnection((MainActivity) getActivity());
					return f;
				}
			
			else{
				if (getPageTitle(position).equals(
						getResources().getString(R.string.d))){
					return new Listvideo();
				}else

					if(getPageIconResId(position) == R.drawable.ic_settings_grey600_24dp){
						
						return new settings();
						
					}
				return null;
		}}

			@Override
			public int getItemPosition(Object object) {
				// A WebActivity keeps position 0; any other page returns POSITION_NONE, so a
				// data-set change recreates it.
				if (object instanceof WebActivity) {
					return 0;
				}

				return POSITION_NONE;
			}

			@Override
			public int getPageIconResId(int position) {
				return tabIcons[position];
			}

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		
		}

		@Override
		public void onPageSelected(int position) {
			// Records the selected tab in the activity and sets the toolbar title from tabTitles
			// for that position.
			MainActivity a = (MainActivity) getActivity();
			a.page = position;
			a.getSupportActionBar().setTitle(a.tabTitles[position]);
		}

		@Override
		public void onItemClick(View view, int position, long id, List<VideoData> url, VideoCash vd) {
			
		}

		@Override
		public void onplay(String url, String img, String name) {

			
		}

		@Override
		public void onItemClick(String ID, int pos,
				ArrayList<HashMap<String, String>> myararaylist) {
			
		}

		@Override
		public void oncreate(WebView connction) {
			
		}

		void InintAd() {
			AppRater.app_launched(getActivity());
			// Adds a smart-banner ad view into relativeLayout2 and requests an ad; it uses
			// rootView, so it needs onCreateView to have run first.
			RelativeLayout lay = (RelativeLayout) rootView
					.findViewById(R.id.relativeLayout2);
			final AdView adView = new AdView(
					getActivity());
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView.setAdSize(AdSize.SMART_BANNER);
			lay.addView(adView);
			adView.loadAd(new AdRequest.Builder().build());

		}

	}
}
