// Stand-in for the Facebook Android SDK 3.x (a sign-in service that cannot be had here): only the
// members the app calls. No one can sign in, so a session never opens.
package com.facebook;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class Request {

	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	private Request(Callback callback) {
		this.callback = callback;
	}

	public static Request newUploadPhotoRequest(Session session, Bitmap image, Callback callback) {
		return new Request(callback);
	}

	// Facebook is not reachable: the callback gets an error
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(new Response(new FacebookRequestError(-1, "Facebook is not reachable")));
			}
		});
	}
}
