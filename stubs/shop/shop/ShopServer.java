// Stand-in for the shop's web service, which can't be had here: the app's requests to
// www.shopline.example/app, retail.example/webservice-blackseven.php and the images of
// www.northmart.example. Every answer is computed from the request and the data file
// (stubs/shop/shop.json by default). It listens on 127.0.0.1 and is reached as the JVM's HTTP proxy.
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServer {

	// the error code that errors_ro.plist explains: the service can't answer this request
	public static final String CANNOT_ANSWER = "2";

	private final JSONObject data;
	private final HttpServer server;

	public ShopServer(JSONObject data, int port) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static JSONObject readData() throws IOException, JSONException {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/shop/shop.json")), StandardCharsets.UTF_8));
	}

	// starts on a free port with the data file and points the JVM's plain-HTTP requests at it
	public static ShopServer startAsProxy(JSONObject data) throws IOException {
		ShopServer shop = new ShopServer(data, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + shop.port());
		return shop;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		Map<String, String> query = parseQuery(uri.getRawQuery());
		byte[] body;
		String type = "application/json";
		try {
			if (uri.getPath().contains("/images/")) {
				body = image(uri.getPath() + query.get("name"), query.get("width"));
				type = "image/png";
			} else if (host != null && host.startsWith("retail.")) {
				body = new JSONObject().put("highlights", data.optJSONArray("highlights")).toString().getBytes(StandardCharsets.UTF_8);
			} else {
				body = answer(query.get("request"), query.get("id")).toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	JSONObject answer(String request, String id) throws JSONException {
		Object result = null;
		if ("GetStores".equals(request)) {
			result = data.optJSONArray("stores");
		} else if ("GetCatalogs".equals(request)) {
			result = data.optJSONArray("catalogs");
		} else if ("GetCities".equals(request)) {
			result = cities();
		} else if ("GetCategoriesFiltered".equals(request)) {
			result = categories();
		} else if ("GetProducts".equals(request)) {
			result = productIds(id);
		} else if ("GetProductDetails".equals(request)) {
			result = productDetails(id);
		} else if ("GetLoteryResults".equals(request)) {
			result = draws();
		}
		if (result == null) {
			return new JSONObject().put("success", CANNOT_ANSWER);
		}
		if (result instanceof JSONArray && ((JSONArray) result).length() == 0) {
			return new JSONObject().put("success", "0");
		}
		return new JSONObject().put("success", "1").put("data", result);
	}

	private JSONArray cities() throws JSONException {
		JSONArray stores = data.optJSONArray("stores");
		if (stores == null) {
			return null;
		}
		List<String> cities = new ArrayList<String>();
		for (int i = 0; i < stores.length(); i++) {
			String city = stores.getJSONObject(i).getString("city");
			if (!cities.contains(city)) {
				cities.add(city);
			}
		}
		return new JSONArray(cities);
	}

	private JSONArray categories() throws JSONException {
		JSONArray categories = data.optJSONArray("categories");
		if (categories == null) {
			return null;
		}
		JSONArray result = new JSONArray();
		for (int i = 0; i < categories.length(); i++) {
			JSONObject category = new JSONObject(categories.getJSONObject(i).toString());
			category.put("count", "" + productIds(category.getString("id")).length());
			result.put(category);
		}
		return result;
	}

	private JSONArray productIds(String categoryId) throws JSONException {
		JSONArray products = data.optJSONArray("products");
		if (products == null) {
			return null;
		}
		JSONArray ids = new JSONArray();
		for (int i = 0; i < products.length(); i++) {
			if (products.getJSONObject(i).getString("category").equals(categoryId)) {
				ids.put(products.getJSONObject(i).getString("id"));
			}
		}
		return ids;
	}

	private JSONArray productDetails(String productId) throws JSONException {
		JSONArray products = data.optJSONArray("products");
		if (products == null) {
			return null;
		}
		JSONArray result = new JSONArray();
		for (int i = 0; i < products.length(); i++) {
			JSONObject product = products.getJSONObject(i);
			if (product.getString("id").equals(productId)) {
				JSONObject details = new JSONObject(product.toString());
				details.remove("category");
				result.put(details);
			}
		}
		return result;
	}

	// newest first; dates are written yyyy-MM-dd
	private JSONArray draws() throws JSONException {
		JSONArray draws = data.optJSONArray("draws");
		if (draws == null) {
			return null;
		}
		List<JSONObject> sorted = new ArrayList<JSONObject>();
		for (int i = 0; i < draws.length(); i++) {
			sorted.add(draws.getJSONObject(i));
		}
		Collections.sort(sorted, (a, b) -> b.optString("date").compareTo(a.optString("date")));
		return new JSONArray(sorted);
	}

	// a plain rectangle, its colour taken from the address, `width` pixels wide when asked
	private static byte[] image(String address, String width) throws IOException {
		int w = width != null ? Integer.parseInt(width) : 240;
		int h = w * 3 / 4;
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((address.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int x = 0; x < w; x++) {
			for (int y = 0; y < h; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	// for a person trying the app: java shop.ShopServer [port]
	public static void main(String[] args) throws Exception {
		ShopServer shop = new ShopServer(readData(), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("shop stand-in on 127.0.0.1:" + shop.port() + "; set it as the HTTP proxy");
	}
}
