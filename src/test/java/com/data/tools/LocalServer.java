package com.data.tools;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

// A server on 127.0.0.1 for the tests: answers each path with its page, from the Range offset
// when one is asked; a path starting with /slow waits for the gate first.
public class LocalServer {
	/**
	 * The map is read from server threads, so tests fill it before any request is made.
	 */
	public final Map<String, String> pages = new HashMap<String, String>();
	/**
	 * The gate is one-shot: after the first countDown, /slow paths are answered at once.
	 */
	public final CountDownLatch gate = new CountDownLatch(1);
	private final HttpServer server;

	public LocalServer() throws IOException {
		// Port 0 picks a free port, and url() reads it back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", x -> {
			String path = x.getRequestURI().getPath(), page = pages.get(path);
			String range = x.getRequestHeaders().getFirst("Range");
			try {
				// The wait is capped at ten seconds, so a test that never opens the gate still
				// gets an answer. An interruption just answers early.
				if (path.startsWith("/slow"))
					gate.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] body = page == null ? new byte[0]
					: page.substring(range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""))).getBytes("ISO-8859-1");
			// A length of -1 sends no body. A 206 is sent only when a Range was asked.
			x.sendResponseHeaders(page == null ? 404 : range == null ? 200 : 206, page == null ? -1 : body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public void stop() {
		gate.countDown();
		server.stop(0);
	}

	// idles the main looper until done holds, for at most ten seconds
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 20 ms make the ten seconds. Idling runs the tasks posted to the main
		// looper between checks.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked again, so one that became true on the last round still passes.
		if (!done.getAsBoolean())
			throw new AssertionError("timed out");
	}
}
