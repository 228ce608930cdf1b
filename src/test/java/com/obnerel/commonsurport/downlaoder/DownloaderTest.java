/*
 * Serves a 5000-byte file from a local HttpServer and checks that Downloader saves it byte for
 * byte, with fileSize and downloadSize both 5000. A path with no server context answers 404, and
 * for it startDownload must return false and leave no file.
 */
package com.obnerel.commonsurport.downlaoder;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

	@Test
	public void downloadSavesTheFileAndA404Fails() throws Exception {
		byte[] apk = new byte[5000];
		for (int i = 0; i < apk.length; i++) {
			// (byte) i wraps every 256 values, so the content is a repeating pattern that exposes
			// any shifted or missing byte.
			apk[i] = (byte) i;
		}
		// Port 0 lets the system pick a free port, which is read back for the base URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/cup.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(apk);
			}
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			Downloader downloader = new Downloader(RuntimeEnvironment.getApplication());
			assertTrue(downloader.startDownload(base + "/cup.apk", ".apk"));
			assertEquals(5000, downloader.fileSize);
			assertEquals(5000, downloader.downloadSize);
			// getDownloadFile gets the same URL and suffix that startDownload got, to find the
			// saved file.
			File file = downloader.getDownloadFile(base + "/cup.apk", ".apk");
			assertArrayEquals(apk, Files.readAllBytes(file.toPath()));

			assertFalse(downloader.startDownload(base + "/missing.apk", ".apk"));
			assertFalse(downloader.getDownloadFile(base + "/missing.apk", ".apk").exists());
		} finally {
			// Stopped in finally, so a failing assertion does not leave the port bound.
			server.stop(0);
		}
	}
}
