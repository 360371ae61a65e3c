/*
 * Downloads one URL into a file under the public Downloads directory on its own thread, resuming
 * from the file's current length with an HTTP Range request. Progress, completion and errors reach
 * the caller's Handler as what-0 messages whose Bundle holds an event name, the path, the
 * VideoCash and byte counts. StopThread ends the read loop and drops queued messages, and send
 * checks the same flag so nothing is posted afterwards.
 */
package com.data.tools;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Cashingdown implements Runnable {
	/**
	 * The event strings that send posts match three of these method names.
	 */
	public interface CashingdownListen {
		void OnStartDownload(Cashingdown handel, String Path, VideoCash vd);
		void OnCancelledDownload(String url, String Path, long muchDownload, VideoCash vd);
		void OnUpdateProgress(String Path, long totalsize, long downloaded, VideoCash vd);
		void OnFineshDownload(String Path, VideoCash vd);
		void OnError(String Path, VideoCash vd, String error);
	}

	private final String url, path;
	private final VideoCash vd;
	private final Handler h;
	private volatile boolean stop;

	public Cashingdown(Activity a, String url, String path, VideoCash vd, Handler h) {
		this.url = url;
		this.path = path;
		this.vd = vd;
		this.h = h;
	}

	public void StartThread() {
		new Thread(this).start();
	}

	/**
	 * Synchronized with send so no message can be posted after the queue is cleared;
	 * removeMessages matches on what 0 and this object.
	 */
	public synchronized void StopThread() {
		stop = true;
		h.removeMessages(0, this);
	}

	private synchronized void send(String event, long total, long done, String res) {
		if (stop) {
			return;
		}
		Bundle b = new Bundle();
		b.putString("event", event);
		b.putString("Path", path);
		b.putSerializable("vd", vd);
		b.putLong("totalsize", total);
		b.putLong("downloaded", done);
		b.putString("res", res);
		Message m = h.obtainMessage(0, this);
		m.setData(b);
		h.sendMessage(m);
	}

	public void run() {
		File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), path);
		FileOutputStream out = null;
		try {
			f.getParentFile().mkdirs();
			long done = f.length();
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestProperty("Accept-Encoding", "identity");
			// A 1000-byte partial file sends Range bytes=1000- so the server returns only the
			// rest.
			if (done > 0) {
				c.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = c.getResponseCode();
			if (code >= 400) {
				throw new IOException("HTTP " + code);
			}
			// Any success other than 206 means the whole file is coming, so counting restarts at
			// zero and the file is overwritten.
			if (code != 206) {
				done = 0;
			}
			String len = c.getHeaderField("Content-Length");
			// With 1000 bytes saved and a Content-Length of 4000 for the rest, the total is 5000;
			// a missing header leaves only the saved count.
			long total = done + (len == null ? 0 : Long.parseLong(len));
			InputStream in = c.getInputStream();
			out = new FileOutputStream(f, done > 0);
			byte[] buf = new byte[8192];
			long last = 0;
			int n;
			while ((n = in.read(buf)) != -1 && !stop) {
				out.write(buf, 0, n);
				done += n;
				// Limits progress messages to about one every 200 ms.
				if (System.currentTimeMillis() - last > 200) {
					last = System.currentTimeMillis();
					send("OnUpdateProgress", total, done, null);
				}
			}
			in.close();
			c.disconnect();
			// Math.max keeps the total no smaller than done when the length header was missing.
			send("OnUpdateProgress", Math.max(total, done), done, null);
			send("OnFineshDownload", total, done, null);
		} catch (Exception e) {
			send("OnError", 0, 0, e.toString());
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
