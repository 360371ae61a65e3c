/*
 * Hosts an in-app browser whose current page can be queued for download through the shared
 * utlis.mAdapter. check() classifies the current URL into a site code and fills url, then the
 * floating button or cc() dispatches that pair to the matching Add call, creating the shared
 * adapter first when it is null. The WebViewClient forwards page start, page finish and .mp4 link
 * events to the linker set through Setconnection, and blocks intent: links and, unless a string
 * resource equals 1, YouTube links.
 */
package com.data.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.data.tools.CashingDataSource;
import com.data.tools.DownloadManger;
import com.sellaro.isolo.utlis;
import com.ixlevex.floatingactionbutton.FloatingActionButton;
import com.lara.webvideo.R;

import java.lang.reflect.Method;

public class WebActivity extends Fragment implements DownloadManger.DownloadMangerListen,
		View.OnClickListener {
	private ProgressBar progress;
	private FloatingActionButton mFab;
	private RelativeLayout rootLayout;
	private WebChromeClient.CustomViewCallback myCallBack = null;
	private AjaxHandler aj;
	/**
	 * Video id or full page URL produced by check().
	 */
	private String url;
	private myweb browser;
	private WebChromeClient mWebChromeClient;
	/**
	 * Site code from check(): V, D, M, Add, Y, or empty for any other page.
	 */
	private String site;
	private boolean shows = false;
	/**
	 * Optional host callback; every use is null-checked, so the fragment also runs without one.
	 */
	private linker con;

	/**
	 * WebView.onPause is called by reflection and any exception is swallowed, so a failing lookup
	 * or call does not escape onPause.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			Method method = WebView.class.getMethod("onPause");
			method.invoke(browser);
		} catch (Exception e) {
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		browser.onResume();
		if (mWebChromeClient != null) {
			mWebChromeClient.onHideCustomView();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.webview, container, false);
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.root);
		browser = (myweb) rootView.findViewById(R.id.webView1);
		browser.getSettings().setJavaScriptEnabled(true);
		WebSettings setting = browser.getSettings();

		mFab = (FloatingActionButton) rootView.findViewById(R.id.fabbutton);
		mFab.setOnClickListener(this);
		setting.setJavaScriptEnabled(true);
		setting.setSupportZoom(true);
		setting.setAllowFileAccess(true);

		String mobile_ua = "Mozilla/5.0 (Linux; U; Android 4.0.3; de-ch; HTC Sensation Build/IML74K) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30";
		String iphone_ua = "Mozilla/5.0 (iPhone; CPU iPhone OS 8_0_2 like Mac OS X) AppleWebKit/600.1.4 (KHTML, like Gecko) Version/8.0 Mobile/12A366 Safari/600.1.4";
		// Only the last setUserAgentString call takes effect, so pages receive mobile_ua.
		setting.setUserAgentString(iphone_ua);
		setting.setUserAgentString(mobile_ua);
		setting.setAppCachePath("/data/data/" + getActivity().getPackageName()
				+ "/app_path/");
		setting.setAppCacheEnabled(true);
		setting.setDomStorageEnabled(true);

		progress = (ProgressBar) rootView.findViewById(R.id.progressBar1);

		mWebChromeClient = new WebChromeClient() {

			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);

				progress.setProgress(newProgress);
				// At 100 the bar is reset to 0 and hidden, so the next load starts from an empty
				// bar.
				if (newProgress >= 100) {

					progress.setProgress(0);
					progress.setVisibility(View.GONE);
				} else {
					progress.setVisibility(View.VISIBLE);
				}

			}

			private CustomViewCallback mCustomViewCallback;

		};

		aj = new AjaxHandler(getActivity());
		// Page JavaScript can reach the AjaxHandler's exposed methods under the global name
		// VDAJSInterface.
		browser.addJavascriptInterface(aj, "VDAJSInterface");
		browser.setWebChromeClient(mWebChromeClient);

		browser.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);	
				if (con != null)
					con.onItemClick(null, 0, 0, null, null);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Clears the shared title before each navigation, then pings the linker with an
				// all-empty onItemClick, as on page finish.
				AjaxHandler.title = "";
				if (con != null)
					con.onItemClick(null, 0, 0, null, null);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Returning true cancels the load, so intent: links are dropped.
				if (url.startsWith("intent:")) {
					return true;
				}
				// .mp4 handling needs a linker; without one the link loads normally unless it also
				// contains youtube.
				if (con != null)
					if (url.contains(".mp4")) {

						con.onplay(url, "normal", view.getTitle());
						if ("normal".equals(site)) {
							if (utlis.mAdapter != null)
								utlis.mAdapter.AddUrlVideoCashing(url,
										view.getTitle());
							else {
								utlis.mAdapter = new DownloadManger(
										getActivity(),
										WebActivity.this);

								utlis.mAdapter.AddUrlVideoCashing(url,
										browser.getTitle());

							}
						}

					}
				if (url.contains("youtube")) {
					// Passes only when the hello_world resource is exactly 1; otherwise a toast is
					// shown and the navigation is cancelled.
					if (getResources().getString(R.string.hello_world)
							.equals("1")) {
					} else {
						Toast.makeText(
								view.getContext(),
								"Sorry Youtube Not Support Due to TermsService . Thanks for Understand .",
								Toast.LENGTH_SHORT).show();
						return true;
					}
				}

				return false;
			}

		});
		browser.loadUrl("http://www.google.com");
		// oncreate reaches the host only if Setconnection was called before the view was created.
		if (con != null)
			con.oncreate(browser);
		return rootView;

	}

	/**
	 * Classifies the page, then queues it: site normal goes through AddUrlVideoCashing and the
	 * known codes through AddVediovimio. An empty site code matches no branch, so nothing is
	 * queued.
	 */
	void cc() {
		check(browser);

		if (site.equals("normal")) {
			if (utlis.mAdapter != null)
				utlis.mAdapter.AddUrlVideoCashing(url, browser.getTitle());
			else {
				utlis.mAdapter = new DownloadManger(getActivity(),
						WebActivity.this);
				utlis.mAdapter.AddUrlVideoCashing(url, browser.getTitle());
			}
		} else if (utlis.mAdapter != null) {
			if (site.equals("V"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle());
			if (site.equals("D"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "D");
			if (site.equals("M"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "M");
			if (site.equals("Add"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "Add");
			if (site.equals("Y"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "Y");
		} else {
			utlis.mAdapter = new DownloadManger(browser.getContext(),
					WebActivity.this);
			if (site.equals("V"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle());
			if (site.equals("D"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "D");
			if (site.equals("M"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "M");
			if (site.equals("Add"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "Add");
			if (site.equals("Y"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "Y");
		}
	}

	@Override
	public void OnChangeAdabter(CashingDataSource data, String TableName) {

	}

	/**
	 * Branches are tested in order and the first match wins. Vimeo, dailymotion and youtube pages
	 * put only an extracted id in url, while metacafe and add-anime keep the full URL; unmatched
	 * pages keep the full URL, set site to empty and return false.
	 */
	boolean check(WebView browser2) {
		String u = browser2.getUrl();

		if (u.contains("vimeo.com/")) {
			// Appending & makes sure the end marker exists even when the id ends the URL, e.g.
			// vimeo.com/123 becomes vimeo.com/123& before extraction between vimeo.com/ and &.
			u += "&";
			url = utlis.GetTextbetween(u, "vimeo.com/", "&");
			site = "V";
			f();
			return true;
		} else if (u.contains("dailymotion.com/")) {
			u += "&";
			url = utlis.GetTextbetween(u, "video/", "&");
			site = "D";
			f();
			return true;
		} else if (u.contains("metacafe.com/watch/")) {
			url = u;
			site = "M";
			f();
			return true;
		} else if (u.contains("http://add-anime.net/video/")) {
			url = u;
			site = "Add";
			f();
			return true;
		} else if (u.contains("youtube.com") && u.contains("v=")) {
			u += "&";
			url = utlis.GetTextbetween(u, "v=", "&");
			site = "Y";
			f();
			return true;
		} else {
			url = u;
			site = "";
			f();
			return false;
		}
	}

	void f() {
	}

	/**
	 * Registers this fragment with the adapter through setconn before queuing; unlike cc it never
	 * calls AddUrlVideoCashing, so an unrecognised page is not queued.
	 */
	@Override
	public void onClick(View v) {
		check(browser);
		if (utlis.mAdapter != null) {
			utlis.mAdapter.setconn(WebActivity.this);
			if (site.equals("V"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle());
			if (site.equals("Y"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "Y");
			if (site.equals("D"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "D");
			if (site.equals("M"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "M");
			if (site.equals("Add"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "Add");
		} else {
			utlis.mAdapter = new DownloadManger(browser.getContext(),
					WebActivity.this);
			utlis.mAdapter.setconn(WebActivity.this);
			if (site.equals("V"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle());
			if (site.equals("Y"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "Y");
			if (site.equals("D"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "D");
			if (site.equals("M"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "M");
			if (site.equals("Add"))
				utlis.mAdapter.AddVediovimio(url, browser.getTitle(), "Add");
		}

	}

	public void Setconnection(linker linker) {
		con = linker;

	}

}
