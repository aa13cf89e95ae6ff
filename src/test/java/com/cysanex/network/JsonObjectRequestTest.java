/*
 * Checks that the JSON request parser still returns a successful JSONObject for a 200 answer whose
 * headers carry "Cache-Control: no-cache".
 */
package com.cysanex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonObjectRequestTest {

	@Test
	public void anAnswerTheServerForbidsToCacheStillArrives() throws Exception {
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
				"http://retail.example/webservice-blackseven.php", 60, null, null);
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Cache-Control", "no-cache");
		// The parser is called directly on a hand-built NetworkResponse, so no network or request
		// queue is involved; the final false is Volley's notModified flag.
		Response<JSONObject> answer = request.parseNetworkResponse(
				new NetworkResponse(200, "{\"highlights\":[]}".getBytes(), headers, false));

		assertTrue(answer.isSuccess());
		// An empty "highlights" array must come through as a real array of length 0.
		assertEquals(0, answer.result.getJSONArray("highlights").length());
	}
}
