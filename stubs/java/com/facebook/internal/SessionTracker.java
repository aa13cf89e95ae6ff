// Stand-in for the Facebook Android SDK 3.x (a sign-in service that cannot be had here): only the
// members the app calls. No one can sign in, so a session never opens.
package com.facebook.internal;

import android.content.Context;

import com.facebook.Session;

public class SessionTracker {

	private Session session;

	public SessionTracker(Context context, Session.StatusCallback callback, Session session, boolean startTracking) {
		this.session = session != null ? session : Session.getActiveSession();
	}

	public Session getSession() {
		return session;
	}

	public void setSession(Session newSession) {
		session = newSession;
	}
}
