/*
 * Exercises HttpDoRequest's GET, POST and PUT helpers and its cached GET against a local
 * HttpServer. A fresh server starts before each test on a port the system picks. /echo answers
 * with the method, raw query, content type and body it received, and /created answers 201. /count
 * returns whatever the counter field holds at request time.
 */
package com.obnerel.commonsurport.http;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HttpDoRequest against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpDoRequestTest {
	private HttpServer server;
	private String base;
	/**
	 * Body of /count; the test changes it between calls to tell a fresh answer from a cached one.
	 */
	private String counter = "0";
	private HttpDoRequest request;

	@Before
	public void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The echo reply is the method, raw query, content-type header and body joined by spaces,
		// and a missing part prints as null.
		server.createContext("/echo", exchange -> answer(exchange, 200, exchange.getRequestMethod() + " "
				+ exchange.getRequestURI().getRawQuery() + " " + exchange.getRequestHeaders().getFirst("content-type")
				+ " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		server.createContext("/created", exchange -> answer(exchange, 201, "{}"));
		server.createContext("/count", exchange -> answer(exchange, 200, counter));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The same request object serves every call in a test.
		request = HttpDoRequest.getInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	@Test
	public void getSendsTheEncodedQuery() {
		HashMap<String, String> params = new HashMap<>();
		params.put("phoneNumber", "138 0000*0000");
		// The raw query shows the encoding: the space becomes %20 and * becomes %2A. A GET has no
		// content type and an empty body.
		assertEquals("GET phoneNumber=138%200000%2A0000 null ", request.doGetRequest(base + "/echo", params));
		// An empty URL must give an empty string rather than throw.
		assertEquals("", request.doGetRequest("", params));
	}

	@Test
	public void postMapSendsJson() throws Exception {
		HashMap<String, String> params = new HashMap<>();
		params.put("phoneNumber", "13800000000");
		String answer = request.doPostMap(base + "/echo", params);
		// A POST sends no query and a JSON body; the body is parsed from the first '{' to check
		// the field.
		assertTrue(answer, answer.startsWith("POST null application/json "));
		assertEquals("13800000000", new JSONObject(answer.substring(answer.indexOf('{'))).getString("phoneNumber"));
		// An empty map must return an empty string.
		assertEquals("", request.doPostMap(base + "/echo", new HashMap<String, String>()));
	}

	@Test
	public void putIsTrueOnlyOn200() {
		HashMap<String, String> body = new HashMap<>();
		body.put("friend", "13900000000");
		assertTrue(request.doPutRequest(base + "/echo", body));
		// Only 200 counts as success, so 201 gives false.
		assertFalse(request.doPutRequest(base + "/created", body));
		// An empty body map also gives false.
		assertFalse(request.doPutRequest(base + "/echo", new HashMap<String, String>()));
		server.stop(0);
		// With the server stopped, the string overload must return false rather than throw.
		assertFalse(request.doPutRequest(base + "/echo", "{}"));
	}

	@Test
	public void cachedGetServesTheCacheWhenTheServerIsDown() {
		HashMap<String, String> params = new HashMap<>();
		params.put("month", "5");
		counter = "1";
		// This first call, with false, goes to the server and stores its answer, 1.
		assertEquals("1", request.doGetRequest(base + "/count", params, false, 60000));
		counter = "2";
		// a valid cache answers without asking the server
		assertEquals("1", request.doGetRequest(base + "/count", params, true, 60000));
		// an expired one is fetched again and replaced
		assertEquals("2", request.doGetRequest(base + "/count", params, true, -1));
		server.stop(0);
		// With the server stopped, a call with false falls back to the answer stored by the -1
		// call, 2.
		assertEquals("2", request.doGetRequest(base + "/count", params, false, 60000));
		// Another month has no stored answer, so the failed fetch gives null.
		params.put("month", "6");
		assertNull(request.doGetRequest(base + "/count", params, false, 60000));
	}
}
