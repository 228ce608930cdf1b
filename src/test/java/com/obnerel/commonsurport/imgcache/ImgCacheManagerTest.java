/*
 * Serves an 8x6 PNG of one colour from a local HttpServer and walks ImgCacheManager through its
 * sources. First the view shows the loading image, then the network picture. With the server
 * stopped, it shows the memory copy, then the disk copy after clearMemoryCache. Once clearCache
 * has removed both copies, it shows the failure image.
 */
package com.obnerel.commonsurport.imgcache;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.sytevia.cup.Idle;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Bitmap compress, decode and getPixel work on real pixels, which the
 * colour checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImgCacheManagerTest {
	/**
	 * Framework drawables used only as markers; getCreatedFromResId tells which one a view shows.
	 */
	private static final int LOADING = android.R.drawable.ic_menu_camera;
	private static final int FAILED = android.R.drawable.ic_delete;

	/** Idles the main looper until the view no longer shows the loading image. */
	private static void waitForLoad(ImageView view) {
		// The failure image also ends this wait, since it is not the loading resource.
		Idle.until("the picture", () -> shadowOf(view.getDrawable()).getCreatedFromResId() != LOADING);
	}

	@Test
	public void displayFetchesCachesAndFails() throws Exception {
		// A width and height that differ, 8 by 6, let the checks show the picture was neither
		// resized nor rotated; the opaque colour survives PNG exactly.
		Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF3399FF);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		picture.compress(Bitmap.CompressFormat.PNG, 100, png);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/a.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(png.toByteArray());
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";

		ImgCacheManager manager = ImgCacheManager.create(RuntimeEnvironment.getApplication());
		manager.configLoadingImage(LOADING);
		manager.configLoadfailImage(FAILED);
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		manager.display(view, url);
		// display sets the loading image at once, before the fetch has finished.
		assertEquals(LOADING, shadowOf(view.getDrawable()).getCreatedFromResId());
		waitForLoad(view);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(8, shown.getWidth());
		assertEquals(0xFF3399FF, shown.getPixel(3, 3));
		// Stopping the server here shows that the following loads can only come from the caches.
		server.stop(0);

		// from memory, then from disk, with the server gone
		ImageView second = new ImageView(RuntimeEnvironment.getApplication());
		manager.display(second, url);
		// No wait is needed here, because the memory copy is shown within the display call.
		assertEquals(0xFF3399FF, ((BitmapDrawable) second.getDrawable()).getBitmap().getPixel(1, 1));
		manager.clearMemoryCache();
		// After clearMemoryCache the picture must come from disk, and this load is waited for.
		manager.display(second, url);
		waitForLoad(second);
		assertEquals(6, ((BitmapDrawable) second.getDrawable()).getBitmap().getHeight());

		// With both caches cleared and the server gone, the fetch fails and the failure image
		// replaces the loading one.
		manager.clearCache();
		manager.display(second, url);
		waitForLoad(second);
		assertEquals(FAILED, shadowOf(second.getDrawable()).getCreatedFromResId());
	}
}
