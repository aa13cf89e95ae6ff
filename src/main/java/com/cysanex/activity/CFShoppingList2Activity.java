/*
 * Offers actions on the list held in Transient.shoppingList: open the catalog, share on Facebook,
 * send by email, or finish. Eight buttons, a plain set and a "b" set, share one listener that
 * branches on the view id. The catalog path shows a progress dialog and calls
 * Transient.getCategories; guiHandler dismisses the dialog and maps message codes to the catalog
 * screen or a toast. Facebook sharing opens or reuses a session with publish permission. Once it
 * is open, either at once or in onActivityResult, publishFacebookStory renders the list as HTML in
 * a WebView, captures it as a bitmap and uploads it as a photo.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Localization;
import com.cysanex.util.Transient;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.internal.SessionTracker;
import com.facebook.internal.Utility;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CFShoppingList2Activity extends Activity {

	/**
	 * Shared by getCategoriesAndLoadCatalog, which shows it, and guiHandler, which dismisses it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Each plain button and its "b" twin run the same branch; the ids are distinct, so only one
	 * branch matches a click.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.button1 || 
					v.getId() == R.id.button1b) {
				getCategoriesAndLoadCatalog();
			}

			if (v.getId() == R.id.button2 || 
					v.getId() == R.id.button2b) {
				// do share on facebook
				shareOnFacebook();
			}

			if (v.getId() == R.id.button3 || 
					v.getId() == R.id.button3b) {
				// do share via mail
				try {
					// Index 0 is the header; products start at index 1. Each adds quantity × price
					// to the total, so quantity "3" and price "2.5" add 7.5. A null list or a
					// non-numeric field throws, and the empty catch drops the whole action without
					// feedback.
					String title = "LISTA NOUA:  "
							+ Transient.shoppingList.get(0).get("name");

					String message = "Data: "
							+ Transient.shoppingList.get(0).get("date") + "\n";
					message += "Comentarii: "
							+ Transient.shoppingList.get(0).get("comments")
							+ "\n";

					float total = 0;
					for (int i = 1; i < Transient.shoppingList.size(); i++) {
						HashMap<String, String> product = Transient.shoppingList
								.get(i);

						message += "\n";

						message += "Produs: " + product.get("name") + "\n";
						message += "Cantitate: " + product.get("quantity")
								+ "\n";
						message += "Pret: " + product.get("price") + " lei\n";

						int quantity = Integer.parseInt(product
								.get("quantity"));
						float price = Float.parseFloat(product.get("price"));

						total += quantity * price;
					}

					message += "\n";
					message += "Total: " + total + " lei";

					Intent email = new Intent(Intent.ACTION_SEND);

					// A single empty address leaves the recipient for the user to fill in.
					email.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });
					email.putExtra(Intent.EXTRA_SUBJECT, title);
					email.putExtra(Intent.EXTRA_TEXT, message);

					// The message/rfc822 type limits the chooser to mail-capable apps.
					email.setType("message/rfc822");

					startActivity(email);
				} catch (Exception ex) {

				}
			}

			if (v.getId() == R.id.button4 || 
					v.getId() == R.id.button4b) {
				// finish building the shopping list
				Transient.shoppingList = null;

				finish();
			}
		}
	};

	private CustomButton mFacebookShare;
	
	SessionTracker mSessionTracker;
	
	Session mCurrentSession;
	
	/**
	 * Requested through openForPublish, because posting a photo needs publish rights.
	 */
	private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
	
	private void shareOnFacebook() {
		signInWithFacebook();
	}
	
	private void signInWithFacebook() {
		// The tracker's callback is empty; the tracker is used only to fetch any current session.
		mSessionTracker = new SessionTracker(getBaseContext(), 
				new Session.StatusCallback() {
					@Override
					public void call(Session session, SessionState state,
							Exception exception) {
					}
		}, null, false);
		
		String applicationId = Utility.getMetadataApplicationId(getBaseContext());
		
		mCurrentSession = mSessionTracker.getSession();
		
		// A missing or closed session is replaced by a new one, built with the application id from
		// the manifest metadata and made the active session.
		if (mCurrentSession == null || mCurrentSession.getState().isClosed()) {
			mSessionTracker.setSession(null);
			Session session = new Session.Builder(this).setApplicationId(applicationId).build();
			Session.setActiveSession(session);
			mCurrentSession = session;
		}
		
		// An unopened session starts the login flow, and its result returns through
		// onActivityResult. An already open session publishes at once.
		if (!mCurrentSession.isOpened()) {
			Session.OpenRequest openRequest = new Session.OpenRequest(this);

			if (openRequest != null) {
				openRequest.setDefaultAudience(SessionDefaultAudience.EVERYONE);
				openRequest.setPermissions(PERMISSIONS);
				openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
				
				mCurrentSession.openForPublish(openRequest);
			}
		} else {
			publishFacebookStory();
		}
	}
	
	
	private void publishFacebookStory() {
		Session session = Session.getActiveSession();
		
		if(session != null) {
			try {
				String html = "<div>" +
					"<a style=\"ont-size:8pt; text-decoration:none;\" href = \"http://www.shop.example\">" +
						"<span class=\"\">" +
						"<img style = \"vertical-align:middle;display:inline-block;\" class=\"\" width = \"90px\" src=\"http://www.shop.example/images/logo.png\" alt=\"\"/>" +
						"</span> " +
					"</a> &nbsp;&nbsp;&nbsp; @1 <br/><br/>" +
					" <ul style = \" auto;text-align:left;\"> @2 </ul> <br/> &nbsp;&nbsp;&nbsp; TOTAL = @3 <br/> " +
				"</div>";
				
				html = html.replace("@1", Transient.shoppingList.get(0).get("name"));

                double total = 0;
                String items = "";
				// Every map is visited, but the header has no "price" and is skipped. Quantity 2
				// and price 4.5 add 9.0.
				for(HashMap<String, String> product: Transient.shoppingList) {
					if(product.get("price")!=null){
						int q = Integer.parseInt(product.get("quantity"));
						double p = Double.parseDouble(product.get("price"));
						
						total += q*p;
						
						String item = "<li>" +
							"<div><a style=\"text-decoration:none;\"href = \"@1\"> " +
								"<img style = \"vertical-align:middle;display:inline-block;\" class=\"\" width = \"45\" src=\"@2\" alt=\"\" /> " +
								"<span style = \"font-size:8pt; vertical-align:middle;display:inline-block;\"> @3 </span> " +
							"</a> " +
							"<div> " +
						"</li>";
						
						// Each item keeps an empty link and an empty image source; only the
						// product name is filled in.
						item = item.replace("@1", "").replace("@2", "");
						item = item.replace("@3", product.get("name"));						
						
						items += item;
					}
				}

				// String.format uses the default locale, so the decimal separator follows the
				// device settings.
				html = html.replace("@3", "" + String.format("%.2f LEI", total));
				html = html.replace("@2", items);

				final WebView wv = (WebView)findViewById(R.id.webview);
				
				wv.loadData(html, "text/html", "UTF-8");
				wv.setVisibility(View.VISIBLE);
				
				// Capture and upload wait for onPageFinished so that the picture contains the
				// rendered page.
				wv.setWebViewClient(new WebViewClient(){
					@Override
					public void onPageFinished(WebView webview, String url) {
						Picture picture = wv.capturePicture();
						
						// The page is captured as a Picture and converted to a bitmap by the
						// helper in CFShoppingList3Activity.
						Bitmap bmp = CFShoppingList3Activity.pictureDrawable2Bitmap(picture);
						
						Request request = Request.newUploadPhotoRequest(Session.getActiveSession(), 
								bmp, new Request.Callback() {
									@Override
									public void onCompleted(com.facebook.Response response) {
										FacebookRequestError error = response.getError();
										
										if(error != null) {
											Log.d("CF", "error: " + error.getErrorMessage() + " code: " + error.getErrorCode());
											
											Toast.makeText(CFShoppingList2Activity.this, "Postarea pe Facebook a esuat, va rugam sa incercati mai tarziu.", Toast.LENGTH_SHORT).show();
										}
										else {
											Toast.makeText(CFShoppingList2Activity.this, "Postarea pe Facebook s-a incheiat cu succes.", Toast.LENGTH_LONG).show();
										}
										
										// The WebView is hidden again after the upload completes,
										// whether it succeeded or failed.
										wv.setVisibility(View.INVISIBLE);
									}
						});
						
						request.executeAsync();
					}
				});
			} catch (Exception ex) {
				// Any failure here, such as a non-numeric quantity, ends the share with only a
				// logged stack trace.
				ex.printStackTrace();
			}
		}
	}

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The result is forwarded so the session can finish logging in. Publishing follows
		// whenever the session is open, whatever the request code.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		
		if(Session.getActiveSession().isOpened()) {
			publishFacebookStory();
		}
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cfshoppinglist2_activity_layout);

		((TextView) findViewById(R.id.title_text_view))
				.setText("Lista de cumparaturi");

		CustomButton button1 = (CustomButton) findViewById(R.id.button1);
		button1.setOnClickListener(onClickListener);

		CustomButton button2 = (CustomButton) findViewById(R.id.button2);
		button2.setOnClickListener(onClickListener);

		CustomButton button3 = (CustomButton) findViewById(R.id.button3);
		button3.setOnClickListener(onClickListener);

		CustomButton button4 = (CustomButton) findViewById(R.id.button4);
		button4.setOnClickListener(onClickListener);

		CustomButton button1b = (CustomButton) findViewById(R.id.button1b);
		button1b.setOnClickListener(onClickListener);

		CustomButton button2b = (CustomButton) findViewById(R.id.button2b);
		button2b.setOnClickListener(onClickListener);

		CustomButton button3b = (CustomButton) findViewById(R.id.button3b);
		button3b.setOnClickListener(onClickListener);

		CustomButton button4b = (CustomButton) findViewById(R.id.button4b);
		button4b.setOnClickListener(onClickListener);

		CustomButton back = (CustomButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(CFShoppingList2Activity.this,
						CFMainActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		// With no list in memory, the "b" share, mail and finish buttons are disabled; button1b
		// and the plain set are left unchanged.
		if (Transient.shoppingList == null) {
				button2b.setEnabled(false);
				button2b.setClickable(false);
				button3b.setEnabled(false);
				button3b.setClickable(false);
				button4b.setEnabled(false);
				button4b.setClickable(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void getCategoriesAndLoadCatalog() {
		// Any earlier dialog is dismissed first, so two never stack.
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// The trailing true, true make the dialog indeterminate and cancelable.
		progressDialog = ProgressDialog.show(this, "", Localization.textMap.get("LoadingKey"),
				true, true);

		Transient.getCategories(this);
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the activity, so
	 * toasts and startActivity run there.
	 */
	public Handler guiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// cancel the progressDialog if posible
			if ((progressDialog!=null) && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}

			// check message code and display either error or the next activity
			if (msg.what == 1) {
				Intent i = new Intent(CFShoppingList2Activity.this,
						CFCatalogInteractiv.class);
				startActivity(i);
			} else if (msg.what == -3) {
				Toast.makeText(CFShoppingList2Activity.this,
						Localization.textMap.get("ConnectionProblemsKey"), Toast.LENGTH_SHORT).show();
			} else if (msg.what == -4 || msg.what == 0) {
				Toast.makeText(CFShoppingList2Activity.this,
						Localization.textMap.get("AnErrorOccuredKey"), Toast.LENGTH_SHORT)
						.show();
			} else {
				if (msg.what > 1) {
					String errorMessage = Localization.errorMap.get("" + msg.what);

					Toast.makeText(CFShoppingList2Activity.this,
							errorMessage, Toast.LENGTH_SHORT).show();
				}
			}

			super.handleMessage(msg);
		}
	};

}
