// Stand-in for the Facebook Android SDK 3.x (a sign-in service that cannot be had here): only the
// members the app calls. No one can sign in, so a session never opens.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
