// Stand-in for the Facebook Android SDK 3.x (a sign-in service that cannot be had here): only the
// members the app calls. No one can sign in, so a session never opens.
package com.facebook;

public class FacebookRequestError {
	private final int errorCode;
	private final String errorMessage;

	public FacebookRequestError(int errorCode, String errorMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
