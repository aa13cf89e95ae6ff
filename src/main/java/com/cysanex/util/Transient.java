/*
 * Static state and helpers shared by the app's screens: it checks connectivity and location
 * providers, saves the shopping list to private app storage and reads it back, and fetches stores,
 * catalogs, categories, products, cities and lottery results from the web service. Each fetch runs
 * on a new background thread, stores its parsed JSON in a public static field, and then posts an
 * integer code to the caller's guiHandler. That handler reads the field when the code arrives.
 * Success codes differ by request, while -2 means an IOException and -3 means a JSONException.
 */
package com.cysanex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cysanex.activity.CFCatalogClassic4Activity;
import com.cysanex.activity.CFMainActivity;
import com.cysanex.activity.CFShoppingList2Activity;
import com.cysanex.activity.CFShoppingList3Activity;
import com.cysanex.activity.CFSplashActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Transient
{
	//Application configs
	public static final String kRootURL = "http://www.shopline.example/app/?request=";
	
	//Data structures
	public static String userId = null;
	public static CFSplashActivity splash;
	public static boolean navigateToSV = false;
	
	//Datasources
	public static JSONObject stores;
	/**
	 * Holds the whole GetStores response object, including its "success" key, not just a data
	 * array.
	 */
	public static JSONObject currentCatalog;
	/**
	 * After getCatalogs succeeds, holds the "data" array sorted ascending by each entry's
	 * "position".
	 */
	public static JSONArray catalogs;
	public static JSONArray categories;
	/**
	 * Holds the raw "data" array from GetProducts for the last requested category id.
	 */
	public static JSONArray productIds;
	/**
	 * getProductDetails appends to this list when it is called from the classic catalog screen, so
	 * the list must already exist before that call.
	 */
	public static ArrayList<ProductModel> products;
	public static ArrayList<ProductModel> similars;
	/**
	 * Set only when the GetCities response has a "data" array.
	 */
	public static JSONArray cities;
	/**
	 * Like stores, holds the full response object, not only its data.
	 */
	public static JSONObject lottery;
	
	//Collections
	public static ArrayList<HashMap<String, String>> categories1;
	public static ArrayList<JSONObject> categories2;
	public static ArrayList<HashMap<String, Object>> categories3;
	
	//Level one category ids built by getCategories into categories1
	//1 = Alimentare
	//2 = Produse proaspat ambalate
	//3 = Electronice si electrocasnice
	//4 = Bazar
	//5 = Confectii si incaltaminte
	//6 = Intretinere si igiena
	
	//Shopping list
	public static ProductModel productForSL;
	/**
	 * The file name inside the app's private files directory that openFileOutput and openFileInput
	 * use.
	 */
	private static String slName = "shopping_list";
	/**
	 * Each entry is a string-to-string map, so the whole list can be written and read with Java
	 * serialization.
	 */
	public static ArrayList<HashMap<String, String>> shoppingList;
	
	//Sharing
	public static String sharePredefinedMessage = "Shopline on Android...soon!";
	public static String sharePredefinedLink = "http://www.shopline.example";
	public static String sharePictureURL = "http://www.shopline.example/images/logo-shopline.png";
	public static String usernameToLogin;
	public static String passwordToLogin;
	
	/**
	 * Returns true only when a mobile or a Wi-Fi network reports CONNECTED. Other network types
	 * are not checked, so they count as no connection. A null activity returns false before any
	 * system service is looked up.
	 */
	public static boolean isInternetAvailable(Activity activity)
	{
		if(activity == null) return false;
		
		ConnectivityManager cm1 = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		//Devices without a mobile or wifi radio return no info for that type
		NetworkInfo mobile = cm1.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm1.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Both infos are null-checked because getNetworkInfo gives null for a type the device does
        // not have.
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED))
        {
            return true;
        }
        return false;
	}
	
	/**
	 * Reports whether location could be obtained at all. Either the network provider or the GPS
	 * provider being enabled is enough, so a device with GPS off but network location on still
	 * returns true.
	 */
	public static boolean isGPSAvailable(Activity activity)
	{
		if(activity == null) return false;
		
		LocationManager mLocationManager = (LocationManager)activity.getSystemService(Context.LOCATION_SERVICE);
		// The network provider is checked first. Because of the short-circuit OR, the GPS provider
		// is queried only when the network provider is disabled.
		if(mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
		   mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Serializes the current shoppingList to private storage, replacing the previous file. Every
	 * exception is swallowed, so the caller gets no signal that the write failed.
	 */
	public static void dumpShoppingList(Activity activity)
	{
		//To delete
		try
		{
			File f = new File(slName);
			f.delete();
		}
		catch(Exception ex)
		{
			//Do nothing
		}
		
		//To write
		try 
		{
			// Mode 0 is Context.MODE_PRIVATE, which truncates an existing file, so the new list
			// replaces the old one instead of being appended to it.
			FileOutputStream fos = activity.openFileOutput(slName, 0);
			ObjectOutputStream oStream = new ObjectOutputStream(fos);
			// If shoppingList is null, a null reference is written, and readShoppingList will then
			// restore null.
			oStream.writeObject(Transient.shoppingList);
			oStream.flush();
			oStream.close();
			fos.close();
		}
		catch(Exception ex)
		{
			//Do nothing
		}
	}
	/**
	 * Loads the list saved by dumpShoppingList into shoppingList. If the file is missing (for
	 * example on first launch) or cannot be deserialized, the field is set to null rather than
	 * left unchanged, so callers must handle a null list.
	 */
	public static void readShoppingList(Activity activity)
	{
		ArrayList<HashMap<String, String>> returned = null;
		try
		{
			FileInputStream fos = activity.openFileInput(slName);
			ObjectInputStream oStream = new ObjectInputStream(fos);			
			// The cast is unchecked. It assumes the file holds only what dumpShoppingList wrote:
			// an ArrayList of String-to-String HashMaps.
			returned = (ArrayList<HashMap<String, String>>)oStream.readObject();
			oStream.close();
			fos.close();
		}
		catch(Exception ex)
		{
			//Return null
		}
		
		// This assignment runs on both paths, so a failed read clears any list already held in
		// memory.
		Transient.shoppingList = returned;
	}
	
	//Web service
	public static void getStores(final CFSplashActivity splash)
	{
		// Fetches GetStores on a new thread. On success it sends -1 to the splash handler. On a
		// server error it sends the server's "success" value parsed as an int. It sends -2 for an
		// IOException and -3 for malformed JSON.
		new Thread(new Runnable()
		{			
			@Override
			public void run()
			{
				// The worker thread gets its own Looper so that it can hold a Handler. The -1
				// message queued at the end is handled once loop() starts, and it quits the loop
				// so the thread can finish.
				Looper.prepare();
				// This handler lives only on the worker thread and reacts to -1 by stopping that
				// thread's loop. It is separate from splash.guiHandler, which carries the results.
				Handler handler = new Handler()
				{
		            @Override
		            public void handleMessage(Message msg)
		            {
		                if(msg.what == -1)
		                {
		                  Looper.myLooper().quit();
		                }
		            }
		        };
		        
		        //Operation
				try
				{
					//Get data
					String returned = "";
					// Parameters travel in the query string after "request=". The POST carries no
					// body.
					URL url = new URL(Transient.kRootURL + "GetStores");
					HttpURLConnection connection = (HttpURLConnection)url.openConnection();
					connection.setConnectTimeout(10 * 1000);
					// setDoOutput(true) is set together with the explicit POST method. Nothing is
					// written to the output stream, though, so the request body is empty.
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.connect();
			
					//Process data
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					String decodedString;
					// Each line is read and rejoined with "\n". The JSON parser ignores these
					// newlines, so a response split over several lines still parses.
					while((decodedString = in.readLine()) != null)
						returned += decodedString + "\n";
					in.close();            
			        JSONObject jo = new JSONObject(returned);
			        // getString throws JSONException when "success" is missing, which lands in the
			        // -3 branch instead of this if/else.
			        if(jo.getString("success").equals("1"))
			        {
			        	//Successful
			        	Transient.stores = jo;
			        	// The field is assigned before the message is sent, so the splash handler
			        	// sees stores already set when it receives -1.
			        	splash.guiHandler.sendEmptyMessage(-1);
			        }
			        else
			        {
			        	//Error on the server side
			        	String error = jo.getString("success");
			        	// The server's failure value is forwarded as the message code. For
			        	// example, a "success" of "0" reaches the splash handler as what == 0.
			        	splash.guiHandler.sendEmptyMessage(Integer.parseInt(error));
			        }
				}
				catch(IOException ex)
				{
					//Error communicating to the server
					ex.printStackTrace();
					// Covers connect timeouts (10 seconds), unreachable hosts and HTTP error
					// streams, because getInputStream throws IOException on those.
					splash.guiHandler.sendEmptyMessage(-2);
				}
				catch(JSONException ex)
				{
					//Error parsing server response
					ex.printStackTrace();
					splash.guiHandler.sendEmptyMessage(-3);
				}
				
				// Queued after all work is done. Looper.loop() then delivers it immediately and
				// exits.
				handler.sendEmptyMessage(-1);
				// This blocks until the quit message above is handled. Code placed after this call
				// would run only once the loop has quit.
				Looper.loop();
			}
		}).start();
	}
	
	/**
	 * Fetches GetCatalogs, copies the "data" array into a list, sorts it by the numeric "position"
	 * field and stores the sorted array back in catalogs before sending -16 to the splash handler.
	 * The failure codes match getStores.
	 */
	public static void getCatalogs(final CFSplashActivity splash)
	{
		new Thread(new Runnable()
		{			
			@Override
			public void run()
			{
				Looper.prepare();
				Handler handler = new Handler()
				{
		            @Override
		            public void handleMessage(Message msg)
		            {
		                if(msg.what == -1)
		                {
		                  Looper.myLooper().quit();
		                }
		            }
		        };
		        
		        //Operation
				try
				{
					//Get data
					String returned = "";
					URL url = new URL(Transient.kRootURL + "GetCatalogs");
					HttpURLConnection connection = (HttpURLConnection)url.openConnection();
					connection.setConnectTimeout(10 * 1000);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.connect();
			
					//Process data
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					String decodedString;
					while((decodedString = in.readLine()) != null)
						returned += decodedString + "\n";
					in.close();            
					Log.d("CF", "GetCatalogs: " + returned);
					
			        JSONObject jo = new JSONObject(returned);
			        if(jo.getString("success").equals("1"))
			        {
			        	//Successful
			        	Transient.catalogs = jo.getJSONArray("data");
			        	
			        	//Sort catalogs list
			        	List<JSONObject> temp = new LinkedList<JSONObject>();
			        	// catalogs here is the static field just assigned from "data". It is read
			        	// before the field is replaced by the sorted array.
			        	for(int i = 0; i < catalogs.length(); i++)
			        	{
			        		JSONObject jox = catalogs.getJSONObject(i);
			        		temp.add(jox);
			        	}
			        	
			        	//Ascending by "position"
			        	Collections.sort(temp, new Comparator<JSONObject>()
					    {
					        @Override
					        public int compare(JSONObject lhs, JSONObject rhs)
					        {
					        	// Starts at 0 so that any parse failure leaves the two entries
					        	// reported as equal.
					        	int result = 0;
					        	
					        	try
					        	{
					        		// position arrives as a string and is compared as an integer.
					        		// For example, "10" sorts after "9", which a plain string
					        		// comparison would not do.
					        		int pos1 = Integer.parseInt(lhs.getString("position"));
					        		int pos2 = Integer.parseInt(rhs.getString("position"));
					        		// For positions 3, 1 and 2 this yields the order 1, 2, 3.
					        		// Collections.sort is stable, so entries with equal positions
					        		// keep their server order.
					        		if(pos1 > pos2)
					        			result = 1;
					        		else
					        			if(pos1 < pos2)
					        				result = -1;
					        	}
					        	catch(Exception ex)
					        	{
					        		// A missing or non-numeric "position" only logs the error. The
					        		// pair then compares as equal and keeps its relative order.
					        		ex.printStackTrace();
					        	}
					        	
					        	//Return
					        	return result;
					        }
					    });
			        	
			        	// Builds a fresh JSONArray from the sorted list, replacing the unsorted
			        	// one assigned earlier.
			        	Transient.catalogs = new JSONArray(temp);
			        	
			        	//return (-2 is a network error)
			        	splash.guiHandler.sendEmptyMessage(-16);
			        }
			        else
			        {
			        	//Error on the server side
			        	String error = jo.getString("success");
			        	// Server-side failure codes are forwarded as they are, as in getStores.
			        	splash.guiHandler.sendEmptyMessage(Integer.parseInt(error));
			        }
				}
				catch(IOException ex)
				{
					//Error communicating to the server
					ex.printStackTrace();
					splash.guiHandler.sendEmptyMessage(-2);
				}
				catch(JSONException ex)
				{
					//Error parsing server response
					ex.printStackTrace();
					splash.guiHandler.sendEmptyMessage(-3);
				}
				
				handler.sendEmptyMessage(-1);
				Looper.loop();
			}
		}).start();
	}
	
	/**
	 * Fetches GetCategoriesFiltered, stores the array in categories, and builds categories1 from
	 * the fixed level-one ids 1 to 6, keeping only those that have a non-empty child category. The
	 * result code goes to the guiHandler of whichever of three known screens called it. Any other
	 * activity gets no message, although the static fields are still updated.
	 */
	public static void getCategories(final Activity activity)
	{
		new Thread(new Runnable()
		{			
			@Override
			public void run()
			{
				Looper.prepare();
				Handler handler = new Handler()
				{
		            @Override
		            public void handleMessage(Message msg)
		            {
		                if(msg.what == -1)
		                {
		                  Looper.myLooper().quit();
		                }
		            }
		        };
		        
		        //Operation
				try
				{
					//Get data
					String returned = "";
					// Note the different request name. The stored array comes from the filtered
					// endpoint, not a plain category list.
					URL url = new URL(Transient.kRootURL + "GetCategoriesFiltered");
					HttpURLConnection connection = (HttpURLConnection)url.openConnection();
					connection.setConnectTimeout(10 * 1000);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.connect();
			
					//Process data
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					String decodedString;
					while((decodedString = in.readLine()) != null)
						returned += decodedString + "\n";
					in.close();            
					Log.d("CF", "GetCategories: " + returned);
			        JSONObject jo = new JSONObject(returned);
			        String success = jo.getString("success");
			        if(success.equals("1"))
			        {
			        	//Successful
			        	Transient.categories = jo.getJSONArray("data");
			        	Log.d("CF", "categories: " + categories);
			        	
			        	//Fill the arrays
			        	Transient.categories1 = new ArrayList<HashMap<String,String>>();
			        	// The fixed range 1 to 6 gives the order of categories1, ascending by id,
			        	// whatever order the server returns.
			        	for(int j = 1; j <= 6; j++)
			        	{
			        		//Check to see of the current "parent" has data
			        		boolean currentJIsEmpty = true;
			        		for(int i = 0; i < Transient.categories.length(); i++)
					        {
					        	try
					        	{
					        		JSONObject cat = categories.getJSONObject(i);
					        		// A level-one id is kept when at least one entry has
					        		// "hardparent" equal to it and a "count" other than "0". For
					        		// example, an entry with hardparent "3" and count "5" adds id
					        		// "3". Entries whose count is only "0" leave it out.
					        		if(cat.getString("hardparent").equals("" + j) &&
					        		   cat.getString("count").equals("0") == false)
					        		{
					        			currentJIsEmpty = false;
					        			break;
					        		}
					        	}
					        	catch(Exception ex)
					        	{
					        		ex.printStackTrace();
					        	}
					        }
			        		// A per-entry JSON error is logged and the scan continues. An id whose
			        		// matching entries all fail to parse stays empty and is skipped.
			        		if(currentJIsEmpty)
			        		{
			        			//Level one does not have any products category beneath it
			        		}
			        		else
			        		{
			        			//Build level one
			        			String id = "" + j;
			        			// Each kept id maps to a fixed display name with the same "id" and
			        			// "name" keys, so screens can use categories1 directly as a list
			        			// adapter source.
			        			if(id.equals("1"))
			        			{
			        				HashMap<String, String> alimentare = new HashMap<String, String>();
					        		alimentare.put("id", id);
					        		alimentare.put("name", "Alimentare");
					        		categories1.add(alimentare);
			        			}
			        			else
			        				if(id.equals("2"))
			        				{
			        					HashMap<String, String> proaspete = new HashMap<String, String>();
						        		proaspete.put("id", id);
						        		proaspete.put("name", "Produse proaspat ambalate");
						        		categories1.add(proaspete);
			        				}
			        				else 
			        					if(id.equals("3"))
						        		{
			        						HashMap<String, String> electronice = new HashMap<String, String>();
							        		electronice.put("id", id);
							        		electronice.put("name", "Electronice si electrocasnice");
							        		categories1.add(electronice);
						        		}
			        					else
			        						if(id.equals("4"))
							        		{
			        							HashMap<String, String> bazar = new HashMap<String, String>();
								        		bazar.put("id", id);
								        		bazar.put("name", "Bazar");
								        		categories1.add(bazar);
							        		}
			        						else
			        							if(id.equals("5"))
								        		{
			        								HashMap<String, String> confectii = new HashMap<String, String>();
									        		confectii.put("id", id);
									        		confectii.put("name", "Confectii si incaltaminte");
									        		categories1.add(confectii);
								        		}
			        							else
			        								if(id.equals("6"))
									        		{
			        									HashMap<String, String> igiena = new HashMap<String, String>();
										        		igiena.put("id", id);
										        		igiena.put("name", "Intretinere si igiena");
										        		categories1.add(igiena);
									        		}
			        		}
			        	}
			        	
			        	//'Return' activity
			        	if(activity instanceof CFMainActivity)
			        		((CFMainActivity)activity).guiHandler.sendEmptyMessage(1);
			        	else
			        		if(activity instanceof CFShoppingList2Activity)
			        			((CFShoppingList2Activity)activity).guiHandler.sendEmptyMessage(1);
			        		else
			        			if(activity instanceof CFShoppingList3Activity)
			        				((CFShoppingList3Activity)activity).guiHandler.sendEmptyMessage(1);
			        }
			        else
			        {
			        	//Error on the server side
			        	String error = jo.getString("success");
			        	// The same three-way dispatch is used for every outcome. The caller type,
			        	// not the outcome, decides which handler receives the code.
			        	if(activity instanceof CFMainActivity)
			        		((CFMainActivity)activity).guiHandler.sendEmptyMessage(Integer.parseInt(error));
			        	else
			        		if(activity instanceof CFShoppingList2Activity)
			        			((CFShoppingList2Activity)activity).guiHandler.sendEmptyMessage(Integer.parseInt(error));
			        		else
			        			if(activity instanceof CFShoppingList3Activity)
			        				((CFShoppingList3Activity)activity).guiHandler.sendEmptyMessage(Integer.parseInt(error));
			        }
				}
				catch (IOException ex)
				{
					//Server error
					ex.printStackTrace();
					// Network failures send -2 to the matching screen, as in the splash requests.
					if(activity instanceof CFMainActivity)
		        		((CFMainActivity)activity).guiHandler.sendEmptyMessage(-2);
					else
		        		if(activity instanceof CFShoppingList2Activity)
		        			((CFShoppingList2Activity)activity).guiHandler.sendEmptyMessage(-2);
		        		else
		        			if(activity instanceof CFShoppingList3Activity)
		        				((CFShoppingList3Activity)activity).guiHandler.sendEmptyMessage(-2);
				}
				catch (JSONException ex)
				{
					//Parsing error
					ex.printStackTrace();
					// JSON failures send -3. This also catches a response missing "data" on the
					// success path.
					if(activity instanceof CFMainActivity)
				        ((CFMainActivity)activity).guiHandler.sendEmptyMessage(-3);
					else
		        		if(activity instanceof CFShoppingList2Activity)
		        			((CFShoppingList2Activity)activity).guiHandler.sendEmptyMessage(-3);
		        		else
		        			if(activity instanceof CFShoppingList3Activity)
		        				((CFShoppingList3Activity)activity).guiHandler.sendEmptyMessage(-3);
				}
				
				handler.sendEmptyMessage(-1);
				Looper.loop();
			}
		}).start();
	}
	
	/**
	 * Fetches the product ids for category cid into productIds. The code goes only to
	 * CFCatalogClassic4Activity: -1 on success, the server's value on a server error, and -2 or -3
	 * on failure.
	 */
	public static void getProducts(final Activity activity, final String cid)
	{
		new Thread(new Runnable()
		{			
			@Override
			public void run()
			{
				Looper.prepare();
				Handler handler = new Handler()
				{
		            @Override
		            public void handleMessage(Message msg)
		            {
		                if(msg.what == -1)
		                {
		                  Looper.myLooper().quit();
		                }
		            }
		        };
		        
		        //Operation
				try
				{
					//Get data
					String returned = "";
					// cid is appended to the URL without encoding, so it must already be a valid
					// query value such as a numeric id.
					String u = Transient.kRootURL + "GetProducts&id=" + cid;
					Log.d("CF", "GetProducts: " + u);
					URL url = new URL(u);
					HttpURLConnection connection = (HttpURLConnection)url.openConnection();
					connection.setConnectTimeout(10 * 1000);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.connect();
			
					//Process data
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					String decodedString;
					while((decodedString = in.readLine()) != null)
						returned += decodedString + "\n";
					in.close();            
					Log.d("CF", "GetProducts: " + returned);
			        JSONObject jo = new JSONObject(returned);
			        // productIds is replaced only on success. On failure the previous category's
			        // ids remain in place.
			        if(jo.getString("success").equals("1"))
			        {
			        	//Successful
			        	Transient.productIds = jo.getJSONArray("data");
			        	
			        	//'return' to the caller activity
			        	if(activity instanceof CFCatalogClassic4Activity)
			        	{
			        		// The cast is guarded by the instanceof check above. Any other caller
			        		// type gets the data but no message.
			        		CFCatalogClassic4Activity cc4a = (CFCatalogClassic4Activity)activity;
			        		cc4a.guiHandler.sendEmptyMessage(-1);
			        	}
			        }
			        else
			        {
			        	//Error on the server side
			        	String error = jo.getString("success");
			        	if(activity instanceof CFCatalogClassic4Activity)
			        	{
			        		CFCatalogClassic4Activity cc4a = (CFCatalogClassic4Activity)activity;
			        		cc4a.guiHandler.sendEmptyMessage(Integer.parseInt(error));
			        	}
			        }
				}
				catch(IOException ex)
				{
					//Error communicating to the server
					ex.printStackTrace();
					// Codes -2 and -3 carry the same meaning here as in the other requests.
					if(activity instanceof CFCatalogClassic4Activity)
		        	{
		        		CFCatalogClassic4Activity cc4a = (CFCatalogClassic4Activity)activity;
		        		cc4a.guiHandler.sendEmptyMessage(-2);
		        	}
				}
				catch(JSONException ex)
				{
					//Error parsing server response
					ex.printStackTrace();
					if(activity instanceof CFCatalogClassic4Activity)
		        	{
		        		CFCatalogClassic4Activity cc4a = (CFCatalogClassic4Activity)activity;
		        		cc4a.guiHandler.sendEmptyMessage(-3);
		        	}
				}
				
				handler.sendEmptyMessage(-1);
				Looper.loop();
			}
		}).start();
	}	
	
	/**
	 * Fetches one product's details and wraps the whole response in a ProductModel with no image
	 * yet. For the third shopping-list screen it stores the model in productForSL and sends -1.
	 * For the classic catalog screen it appends the model to products and sends -2.
	 */
	public static void getProductDetails(final Activity activity, final String pid)
	{
		new Thread(new Runnable()
		{			
			@Override
			public void run()
			{
				Looper.prepare();
				Handler handler = new Handler()
				{
		            @Override
		            public void handleMessage(Message msg)
		            {
		                if(msg.what == -1)
		                {
		                  Looper.myLooper().quit();
		                }
		            }
		        };
		        
		        //Operation
				try
				{
					//Get data
					String returned = "";
					// The id is appended to the query string without encoding, as in getProducts.
					URL url = new URL(Transient.kRootURL + "GetProductDetails&id=" + pid);
					HttpURLConnection connection = (HttpURLConnection)url.openConnection();
					connection.setConnectTimeout(10 * 1000);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.connect();
			
					//Process data
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					String decodedString;
					while((decodedString = in.readLine()) != null)
						returned += decodedString + "\n";
					in.close();            
					Log.d("CF", "GetProductDetails: " + returned);
			        JSONObject jo = new JSONObject(returned);
			        if(jo.getString("success").equals("1"))
			        {
			        	//Successful
			        	if(activity instanceof CFShoppingList3Activity)
			        	{
			        		// image is left null, presumably to be filled later from
			        		// getBitmapFromURL by the screen.
			        		ProductModel pm = new ProductModel();
			        		pm.productDetails = jo;
			        		pm.image = null;
			        		Transient.productForSL = pm;
			        		((CFShoppingList3Activity)activity).guiHandler.sendEmptyMessage(-1);
			        	}
			        	else
				        	if(activity instanceof CFCatalogClassic4Activity)
				        	{
				        		// Each call adds one product, so repeated calls for different ids
				        		// build products up in the order their responses arrive, not the
				        		// order they were requested.
				        		ProductModel pm = new ProductModel();
				        		pm.productDetails = jo;
				        		pm.image = null;
				        		Transient.products.add(pm);
				        		//'return' to the caller activity
				        		((CFCatalogClassic4Activity)activity).guiHandler.sendEmptyMessage(-2);
				        	}
			        }
			        else
			        	throw new JSONException("error");
				}
				catch(IOException ex)
				{
					//Error communicating to the server
					ex.printStackTrace();
					// A failed "success" value is turned into a JSONException above, so
					// server-side errors also end in the -3 branch below rather than forwarding
					// the server's value.
					if(activity instanceof CFShoppingList3Activity)
						((CFShoppingList3Activity)activity).guiHandler.sendEmptyMessage(-2);
		        	else
			        	if(activity instanceof CFCatalogClassic4Activity)
			        		((CFCatalogClassic4Activity)activity).guiHandler.sendEmptyMessage(-2);
				}
				catch(JSONException ex)
				{
					//Error parsing server response
					ex.printStackTrace();
					if(activity instanceof CFShoppingList3Activity)
						((CFShoppingList3Activity)activity).guiHandler.sendEmptyMessage(-3);
		        	else
			        	if(activity instanceof CFCatalogClassic4Activity)
			        		((CFCatalogClassic4Activity)activity).guiHandler.sendEmptyMessage(-3);
				}
				
				handler.sendEmptyMessage(-1);
				Looper.loop();
			}
		}).start();
	}
	
	/**
	 * Downloads and decodes an image on the calling thread. Returns null on any IOException, and
	 * also null when BitmapFactory cannot decode the bytes.
	 */
	public static Bitmap getBitmapFromURL(String src)
	{
	    try
	    {
	    	// Appends a width parameter with '&', so src must already contain a query string. For
	    	// example, "...?img=5" becomes "...?img=5&width=100".
	    	String urlString = src + "&width=100";
			URL url = new URL(urlString);
			HttpURLConnection connection = (HttpURLConnection)url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			// decodeStream returns null instead of throwing when the data is not a decodable
			// image.
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			return bitmap;
	    }
	    catch (IOException ex)
	    {
	        ex.printStackTrace();
	        // Callers must treat null as "no image" in both failure cases.
	        return null;
	    }
	}

	/**
	 * Fetches GetCities. Success is decided by whether the response has a "data" array rather than
	 * by the "success" value. The cities are stored and -4 is sent to the splash handler.
	 */
	public static void getCities(final CFSplashActivity splash)
	{
		new Thread(new Runnable()
		{			
			@Override
			public void run()
			{
				Looper.prepare();
				Handler handler = new Handler()
				{
		            @Override
		            public void handleMessage(Message msg)
		            {
		                if(msg.what == -1)
		                {
		                  Looper.myLooper().quit();
		                }
		            }
		        };
		        
		        //Operation
				try
				{
					//Get data
					String returned = "";
					URL url = new URL(Transient.kRootURL + "GetCities");
					HttpURLConnection connection = (HttpURLConnection)url.openConnection();
					connection.setConnectTimeout(10 * 1000);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.connect();
			
					//Process data
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					String decodedString;
					while((decodedString = in.readLine()) != null)
						returned += decodedString + "\n";
					in.close();            
					
			        JSONObject jo = new JSONObject(returned);
			        // optJSONArray returns null instead of throwing when "data" is absent or not
			        // an array, which selects the error branch below.
			        JSONArray ja = jo.optJSONArray("data");
			        
			        // The return value is discarded. The call still throws JSONException when
			        // "success" is missing, which routes such a response to -3 even if "data" is
			        // present.
			        jo.getString("success");
			        if(ja != null)
			        {
			        	//Successful
			        	Transient.cities = ja;
			        	// -4 is this request's distinct success code, so the splash screen can
			        	// tell which fetch finished.
			        	splash.guiHandler.sendEmptyMessage(-4);
			        }
			        else
			        {
			        	//Error on the server side
			        	String error = jo.getString("success");
			        	splash.guiHandler.sendEmptyMessage(Integer.parseInt(error));
			        }
				}
				catch(IOException ex)
				{
					//Error communicating to the server
					ex.printStackTrace();
					splash.guiHandler.sendEmptyMessage(-2);
				}
				catch(JSONException ex)
				{
					//Error parsing server response
					ex.printStackTrace();
					splash.guiHandler.sendEmptyMessage(-3);
				}
				
				handler.sendEmptyMessage(-1);
				Looper.loop();
			}
		}).start();
	}
	
	/**
	 * Fetches GetLoteryResults, spelled as shown in the request name. It stores the full response
	 * object in lottery and sends -8 to the splash handler on success, with the same failure codes
	 * as getStores.
	 */
	public static void getLotteryResults(final CFSplashActivity splash)
	{
		new Thread(new Runnable()
		{			
			@Override
			public void run()
			{
				Looper.prepare();
				Handler handler = new Handler()
				{
		            @Override
		            public void handleMessage(Message msg)
		            {
		                if(msg.what == -1)
		                {
		                  Looper.myLooper().quit();
		                }
		            }
		        };
		        
		        //Operation
				try
				{
					//Get data
					String returned = "";
					// The request name must match the server's spelling, so it is kept exactly as
					// written.
					URL url = new URL(Transient.kRootURL + "GetLoteryResults");
					HttpURLConnection connection = (HttpURLConnection)url.openConnection();
					connection.setConnectTimeout(10 * 1000);
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.connect();
			
					//Process data
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
					String decodedString;
					while((decodedString = in.readLine()) != null)
						returned += decodedString + "\n";
					in.close();            
					
			        JSONObject jo = new JSONObject(returned);
			        String succes = jo.getString("success");
			        // Success requires the string "1", the same rule as every request except
			        // getCities.
			        if(succes.equals("1"))
			        {
			        	//Successful
			        	Transient.lottery = jo;
			        	Log.d("CF", "lottery: " + lottery);
			        	// -8 is the lottery-specific success code. It is sent after lottery is
			        	// assigned so the handler can read it.
			        	splash.guiHandler.sendEmptyMessage(-8);
			        }
			        else
			        {
			        	//Error on the server side
			        	String error = jo.getString("success");
			        	splash.guiHandler.sendEmptyMessage(Integer.parseInt(error));
			        }
				}
				catch(IOException ex)
				{
					//Error communicating to the server
					ex.printStackTrace();
					splash.guiHandler.sendEmptyMessage(-2);
				}
				catch(JSONException ex)
				{
					//Error parsing server response
					ex.printStackTrace();
					splash.guiHandler.sendEmptyMessage(-3);
				}
				
				handler.sendEmptyMessage(-1);
				Looper.loop();
			}
		}).start();
	}
}
