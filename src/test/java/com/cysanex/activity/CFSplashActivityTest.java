/*
 * Runs the splash screen under Robolectric against the test shop and checks that it starts the
 * main screen whatever the network does, leaving whatever loaded in Transient. Failures are made
 * by pointing the JDK's http.proxyHost and http.proxyPort either at a closed port or at a small
 * local HttpServer built by serve, whose answer depends on each request's query.
 * openMainScreenAfterSplash checks that the failure cases hand over to the main screen once, and
 * each test compares the latest toast with the localized message.
 */
package com.cysanex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cysanex.AppRun;
import com.cysanex.util.Localization;
import com.cysanex.util.Transient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CFSplashActivityTest {

	@Rule
	public AppRun.Shop shop = new AppRun.Shop();

	@Test
	public void loadsTheShopsDataThenOpensTheMainScreenWhichClosesTheSplash() throws Exception {
		CFSplashActivity splash = Robolectric.buildActivity(CFSplashActivity.class).setup().get();
		// nextStarted takes the intent the splash started; the counts below match the shop's data,
		// seven stores and three cities.
		Intent next = AppRun.nextStarted(splash);

		assertEquals(CFMainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(7, Transient.stores.getJSONArray("data").length());
		assertEquals("Catalogul saptamanii", Transient.catalogs.getJSONObject(0).getString("name"));
		assertEquals(3, Transient.cities.length());
		assertEquals("2026-12-06", Transient.lottery.getJSONArray("data").getJSONObject(0).getString("date"));

		Robolectric.buildActivity(CFMainActivity.class, next).setup();
		// Checked only after the main screen is built from that intent, since the test expects
		// building it to finish the splash.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void anUnreachableServiceShowsItsMessageAndStillOpensTheMainScreen() throws Exception {
		int closedPort;
		// Port 0 lets the system pick a free port, and closing the socket at once leaves nothing
		// listening there, so every request sent through the proxy is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + closedPort);

		openMainScreenAfterSplash();
		assertEquals(Localization.textMap.get("ConnectionProblemsKey"), ShadowToast.getTextOfLatestToast());
		// Nothing was answered, so the stores stay unloaded.
		assertNull(Transient.stores);
	}

	@Test
	public void anErrorCodeShowsTheErrorsMessageAndKeepsWhatLoaded() throws Exception {
		JSONObject data = ShopServer.readData();
		data.remove("catalogs");
		// The served data has no catalogs, so the test expects the error code's message, the
		// stores fetched before it kept, and the catalogs left null.
		shop.serve(data);

		openMainScreenAfterSplash();
		assertEquals(Localization.errorMap.get(ShopServer.CANNOT_ANSWER), ShadowToast.getTextOfLatestToast());
		assertNotNull(Transient.stores);
		assertNull(Transient.catalogs);
	}

	@Test
	public void aGarbledAnswerShowsItsMessageAndOpensTheMainScreen() throws Exception {
		// A 200 answer that is HTML rather than JSON is expected to give the generic error
		// message, not the connection one.
		HttpServer garbling = serve(request -> "<html>service temporarily unavailable</html>");
		try {
			openMainScreenAfterSplash();
			assertEquals(Localization.textMap.get("AnErrorOccuredKey"), ShadowToast.getTextOfLatestToast());
		} finally {
			garbling.stop(0);
		}
	}

	@Test
	public void catalogsLostOnTheWayShowTheConnectionMessage() throws Exception {
		// Only the catalogs request gets a 503, while every other query gets a successful empty
		// answer; the test expects loading to stop there, leaving the cities null.
		HttpServer failing = serve(request -> request.contains("GetCatalogs") ? null : "{\"success\":\"1\",\"data\":[]}");
		try {
			openMainScreenAfterSplash();
			assertEquals(Localization.textMap.get("ConnectionProblemsKey"), ShadowToast.getTextOfLatestToast());
			assertNull(Transient.cities);
		} finally {
			failing.stop(0);
		}
	}

	// a service of the test's own: the answer to each request's query, or no answer (an HTTP error) for null
	private static HttpServer serve(Function<String, String> answers) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String answer = answers.apply(exchange.getRequestURI().getQuery());
			// A null answer becomes an empty body with status 503, anything else status 200; a
			// length of -1 tells HttpServer that no body follows, so an empty string "" is also
			// sent with -1.
			byte[] body = answer == null ? new byte[0] : answer.getBytes();
			exchange.sendResponseHeaders(answer == null ? 503 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Requests from HttpURLConnection then go to this server as their proxy whatever host they
		// name, so the query alone picks the answer.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		return server;
	}

	// the splash opens the main screen once, and nothing after it
	private static void openMainScreenAfterSplash() {
		CFSplashActivity splash = Robolectric.buildActivity(CFSplashActivity.class).setup().get();
		Intent next = AppRun.nextStarted(splash);
		assertEquals(CFMainActivity.class.getName(), next.getComponent().getClassName());
		// settle runs what is still queued, so a second start from a late callback would show up
		// in the check below.
		AppRun.settle();
		assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
	}
}
