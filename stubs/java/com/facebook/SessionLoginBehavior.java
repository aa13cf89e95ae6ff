// Stand-in for the Facebook Android SDK 3.x (a sign-in service that cannot be had here): only the
// members the app calls. No one can sign in, so a session never opens.
package com.facebook;

public enum SessionLoginBehavior {
	SSO_WITH_FALLBACK
}
