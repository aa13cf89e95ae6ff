/*
 * Builds a home screen with a top row of module tiles and two preview areas, middle and bottom,
 * each hosting one live module view. Tapping a tile opens that module's screen, except the catalog
 * tile, which shows a progress dialog and calls Transient.getCategories; guiHandler later
 * dismisses the dialog and acts on a result code. Long-pressing a tile sets every tile shaking and
 * starts a drag. Dropping on an area rebuilds it through configurePreview, which saves the pair of
 * area indexes as "previews" in the "CF" preferences, and onResume reads that pair back. A name
 * panel checks a new shopping list name against lists saved in the same preferences before opening
 * the list screen.
 */
package com.cysanex.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cysanex.cf.CFApplication;
import com.cysanex.cf.R;
import com.cysanex.util.CustomButton;
import com.cysanex.util.Localization;
import com.cysanex.util.Transient;
import com.cysanex.view.BrandsModule;
import com.cysanex.view.CatalogsModule;
import com.cysanex.view.CompassModule;
import com.cysanex.view.LotoModule;
import com.cysanex.view.NewCatalogsModule;
import com.cysanex.view.SLModule;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the drag listener for both preview areas and reacts to drops from the tiles.
 */
public class CFMainActivity extends Activity implements OnDragListener {
	
	
	
	/* module indexes */
	private static final int MODULE_GROUP_CARREFOUR = 0;
	/**
	 * Each value is also the position of that module's title in mModulesList and is stored under
	 * "previews". Renumbering them changes which modules saved layouts restore.
	 */
	private static final int MODULE_CATALOG 		= 1;
	private static final int MODULE_SHOPPING_LIST 	= 2;
	private static final int MODULE_LOTO 			= 3;
	private static final int MODULE_BRANDS 			= 4;
	private static final int MODULE_MAP 			= 5;
	
	
	/**
	 * Localized module titles, added in onCreate in the same order as the index constants, so
	 * position i holds module i. Titles also serve as tile tags and as the drag identity. If two
	 * titles were equal, indexOf and findViewWithTag would both return the first match.
	 */
	public final ArrayList<String> mModulesList 	= new ArrayList<String>();
	
	
	/**
	 * Top row with one tile per module; each tile carries its title as its plain tag and its index
	 * under a keyed tag.
	 */
	private LinearLayout mModulesLayout;
	
	private RelativeLayout mBottomContainerLayout;
	/**
	 * Drop target; configurePreview keeps its current module view here, tagged "areaModule",
	 * beneath mask1.
	 */
	private RelativeLayout mMidleContainerLayout;
	private RelativeLayout mRootLayout;
	
	private ImageView mButtonHelp;
	
	
	/**
	 * Title of the module the header is centered on, set in centerTopContainerOnModule; the touch
	 * listener starts a drag only for the tile whose tag equals it.
	 */
	private String currentModule;
	/**
	 * Title of the tile being dragged; on drop, onDrag turns it back into an index with indexOf.
	 */
	private String currentlyDraggedModule;
	private TextView titleTextView;
	private TextView subtitleTextView;
	
	/**
	 * Set to true once a long press starts a drag and cleared by exitEditMode; while true, long
	 * presses do nothing and touches on the current tile can start drags.
	 */
	private boolean EDIT_MODE = false;
	/**
	 * Overlays kept above the module views: alpha 0.75 while a drag hovers over their area, 0
	 * otherwise.
	 */
	private ImageView mask1;
	private ImageView mask2;
	
	public JSONObject currentCatalog;
			
	private View catalogView;
	/**
	 * Only one dialog is kept: getCategoriesAndLoadCatalog dismisses any showing one before
	 * creating the next.
	 */
	private ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		
		mRootLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.cfmain_activity_layout, null);
		setContentView(mRootLayout);
		
		
		// Runs before the textMap lookups below, which supply the module titles.
		Localization.entryPoint = this;
		Localization.readCultureKVFromStorage("ro");
		
		
		titleTextView 		= (TextView) findViewById(R.id.title_text_view);
		subtitleTextView 	= (TextView) findViewById(R.id.subtitle_text_view);
		titleTextView.setText("NORTHMART");
		subtitleTextView.setVisibility(View.GONE);
		
		
		
		
		 // Help button opens the tutorial pager.
		 mButtonHelp = (ImageView) findViewById(R.id.btn_help);
	     mButtonHelp.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	
	            	Intent intent = new Intent(CFMainActivity.this, TutorialActivityPager.class);
	            	startActivity(intent);
	            }
	     });
		
		
		catalogView = LayoutInflater.from(this).inflate(R.layout.module_view, null);
		ImageView catalogIv2 = (ImageView) catalogView.findViewById(R.id.iv2);
		catalogIv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_grup_cf));
		
		
		// Insertion order must match the index constants (0 to 5), because later code maps between
		// titles and indexes by position.
		mModulesList.add(Localization.textMap.get("GrupulCarrefourKey"));
		mModulesList.add(Localization.textMap.get("CatalogKey"));
		mModulesList.add(Localization.textMap.get("ListaKey"));
		mModulesList.add(Localization.textMap.get("LoterieKey"));
		mModulesList.add(Localization.textMap.get("MarciKey"));
		mModulesList.add(Localization.textMap.get("CompassKey"));
		
		mModulesLayout 					= (LinearLayout) findViewById(R.id.top_menu_layout);
		
		 
		 // Builds one tile per title and gives it an image chosen by index.
		 for(int i=0; i< mModulesList.size(); i++){
				
				String module = mModulesList.get(i);
				
				View view  = LayoutInflater.from(this).inflate(R.layout.module_view, null);
				 
				ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
				
				switch(i){
				
					case MODULE_CATALOG:{
						
						iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_catalog));
						
						
						break;
					}
					
					case MODULE_BRANDS:{
						
						iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_marci));
						break;
					}
					case MODULE_LOTO:{
						iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_loto));
						break;
					}
					case MODULE_MAP:{
						iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_magazin));
						break;
					}
					
					case MODULE_SHOPPING_LIST:{
						iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_lista));
						break;
					}
					
					
					case MODULE_GROUP_CARREFOUR:{
						iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_grup_cf));
						break;
					}
					
				}

				TextView tv2 = (TextView) view.findViewById(R.id.long_info_text_view);
				// The title is upper-cased and split on single spaces; exactly two words go on two
				// lines ("AB CD" becomes "AB\nCD"), while one word or three words stay on one
				// line.
				String text = mModulesList.get(i).toUpperCase();
				String[] textComponents = text.split(" ");
				
				if (textComponents != null && textComponents.length == 2)
					tv2.setText(textComponents[0] + "\n" + textComponents[1]);
				else 
					tv2.setText(text);
					
				// The plain tag (title) is used by findViewWithTag and the drag code; the keyed
				// tag (index) is read by onModuleClickListener.
				view.setTag(module);
				view.setTag(R.string.cf_main_activity_module_index_tag, i);
				
				view.setOnClickListener(onModuleClickListener);
				view.setOnTouchListener(onTouchListener);
				view.setOnLongClickListener(onModuleLongClickListener);

				mModulesLayout.addView(view);
		 }
		
		 
		 /**
		  * 
		  * 
		  * Adauga DRAG LISTENER pe ecranul principal
		  */
		 mMidleContainerLayout = (RelativeLayout) findViewById(R.id.middle_container);
		 // onDrag, maskArea and configurePreview tell the two areas apart by view id, not by these
		 // tags.
		 mMidleContainerLayout.setTag("area1");
		 mMidleContainerLayout.setOnDragListener(this);
		
		 
		 mBottomContainerLayout = (RelativeLayout) findViewById(R.id.bottom_container);
		 mBottomContainerLayout.setTag("area2");
		 mBottomContainerLayout.setOnDragListener(this);

		
		// layer masks
		mask1 = (ImageView) mMidleContainerLayout.findViewById(R.id.mask1);
		mask2 = (ImageView) mBottomContainerLayout.findViewById(R.id.mask2);
		
		// Keeps the soft keyboard hidden when the screen opens, even though nameslet can take
		// focus.
		getWindow().setSoftInputMode(
			      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		nameslok = (CustomButton)findViewById(R.id.nameslok);
		nameslok.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View arg0) {
				// a dimmed button: no name yet, or the name of a saved list
				if(nameslok.getAlpha() < 1)
					return;
				// Replaces Transient.shoppingList with a one-entry list: a map holding today's
				// date in dd.MM.yyyy form and the typed name. The list screen still opens if
				// building it throws, because the exception is only printed.
				try{
					Transient.shoppingList = new ArrayList<HashMap<String,String>>();
					
					HashMap<String,String> hm = new HashMap<String,String>();
					SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
					String date = sdf.format(new Date());
					hm.put("date", date);
					hm.put("name",nameslet.getText().toString());
					Transient.shoppingList.add(hm);
				}
				catch(Exception ex){
					ex.printStackTrace();
				}
				
				
				Intent i = new Intent(CFMainActivity.this, CFShoppingList2Activity.class);
				startActivity(i);
			}
		});
		// Starts dimmed at 0.5 so its click is ignored until afterTextChanged accepts a name.
		nameslok.setText("OK");
		nameslok.setAlpha(0.5f);
		
		nameslet = (EditText)findViewById(R.id.nameslet);
		nameslet.setHint("Denumire lista...");
		
		nameslet.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@SuppressWarnings("unchecked")
			@Override
			public void afterTextChanged(Editable s) {
				// Empty text dims the button. Otherwise the handler scans every value in the "CF"
				// preferences and treats each one containing "[{" as a saved list whose first
				// object's "name" is the list's name. A match shows a toast and dims the button;
				// no match enables it.
				if (nameslet.getText()!=null && nameslet.getText().toString().length()>0) {
					String name = nameslet.getText().toString();
					boolean exists = false;
					
					SharedPreferences sp = getSharedPreferences("CF", MODE_PRIVATE);
					Map<String, ?> allPrefs = sp.getAll();
					Iterator<String> i = allPrefs.keySet().iterator();
					while(i.hasNext()) {
						try {
							String key = i.next();
							String json = (String) allPrefs.get(key);
							// Skips non-list entries such as "previews" (for example "5-1"). A
							// non-String value throws ClassCastException on the cast above, which
							// is caught, so that entry is skipped too.
							if( ! json.contains("[{"))
								continue;
							
							if(json==null)
								continue;
							
							Log.d("CF", "found sl: " + json);
							
							// An empty array or a missing "name" throws, is caught, and that entry
							// is skipped without counting as a match.
							JSONArray sl = new JSONArray(json);
							JSONObject l = sl.getJSONObject(0);
							String lname = l.getString("name");
							if(name.equals(lname)) {
								exists = true;
								Toast.makeText(CFMainActivity.this, "Acest nume este deja in uz.", Toast.LENGTH_SHORT).show();
								break;
							}
						} 
						catch(Exception ex) {
							ex.printStackTrace();
						}
						
					}
					
					// Alpha works as the enabled flag: the click handler returns early whenever it
					// is below 1.
					if(!exists)
						nameslok.setAlpha(1f);
					else
						nameslok.setAlpha(0.5f);
				}
				else
					nameslok.setAlpha(0.5f);
			}
		});
		// Hidden here and again in onResume and onBackPressed; it is public so other code can show
		// it.
		namesl = (RelativeLayout)findViewById(R.id.namesl);
		namesl.setVisibility(View.INVISIBLE);
		
		NetworkImageView comercial = (NetworkImageView) findViewById(R.id.comercial_network_image);
		// The ImageLoader reuses the application's shared Volley request queue and bitmap cache.
		ImageLoader imageLoader = new ImageLoader(CFApplication.getInstance().getRequestQueue(), CFApplication.getInstance().getBitmapCache());
        Date cDate 	= new Date();
        // Today's date in yyyyMMdd form goes into the image file name, so the banner URL, and the
        // image fetched, changes each day.
        String  fDate 	= new SimpleDateFormat("yyyyMMdd").format(cDate);
        
		comercial.setImageUrl("http://www.northmart.example/images/branding/branding_top."+fDate+".jpg", imageLoader);
	}
	
	public RelativeLayout namesl;
	public EditText nameslet;
	private CustomButton nameslok;
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Each return to this screen resets the name panel: hidden, with empty text.
		namesl.setVisibility(View.INVISIBLE);
		nameslet.setText("");
		
		// A pending splash activity is finished once and cleared; any exception from finish is
		// ignored.
		if (Transient.splash != null) {
			try {
				Transient.splash.finish();
				Transient.splash = null;
			}
			catch(Exception ex) {
				
			}
		}
		
		// Clears both previews before rebuilding them, so modules are recreated, and enter()
		// called again, on every resume.
		mMidleContainerLayout.removeView(mMidleContainerLayout.findViewWithTag("areaModule"));
		mBottomContainerLayout.removeView(mBottomContainerLayout.findViewWithTag("areaModule"));
		
		SharedPreferences sp = getSharedPreferences("CF", MODE_PRIVATE);		
		
		// Stored form is "middleIndex-bottomIndex", for example "5-1". When absent, the defaults
		// are map in the middle and catalog at the bottom. The first configurePreview call saves
		// while the bottom is empty, which getModuleIndexFromView reads as 1, and the second call
		// overwrites it.
		String pvs = sp.getString("previews", null);
		Log.d("CF", "pvs: " + pvs);
		
		if(pvs == null) {
			configurePreview(mMidleContainerLayout, MODULE_MAP);
			configurePreview(mBottomContainerLayout, MODULE_CATALOG);
		}
		else {
			// Expects exactly the "a-b" form written by configurePreview, with both parts parsable
			// as ints.
			String[] comps = pvs.split("-");
			int area1Index = Integer.parseInt(comps[0]);
			int area2Index = Integer.parseInt(comps[1]);
			configurePreview(mMidleContainerLayout, area1Index);
			configurePreview(mBottomContainerLayout, area2Index);
		}
		
		
	}

	/**
	 * Sets the header title to the upper-cased module title and picks a fixed subtitle by index;
	 * any exception from the text updates is swallowed.
	 */
	private void centerTopContainerOnModule(int moduleIndex) {
		
		currentModule = mModulesList.get(moduleIndex);
		
		// center text 
		try {
			titleTextView.setText(mModulesList.get(moduleIndex).toUpperCase());
			
			switch (moduleIndex) {
				case MODULE_GROUP_CARREFOUR:{
					
					subtitleTextView.setText("Informatii despre Grupul Northmart");
					
					break;
				}
				case MODULE_BRANDS:{
					
					subtitleTextView.setText("Calitate la pret accesibil");
					break;
				}
				case MODULE_CATALOG:{
					
					subtitleTextView.setText("Promotiile valabile azi");
					break;
				}
				case MODULE_LOTO:{
					
					subtitleTextView.setText("Rezultate, lista combinatii");
					break;
				}
				case MODULE_MAP:{
					
					subtitleTextView.setText("Harta interactiva");
					break;
				}
				case MODULE_SHOPPING_LIST:{
					
					subtitleTextView.setText("Memoreaza, modifica, partajeaza");
					break;
				}
			}
			
		}
		catch(Exception ex) {
		
		}
		
		
	}
	
	
	// configure module preview logic
	private void configurePreview(RelativeLayout area, int ai) {
		// Replaces the area's "areaModule" child with a new view for index ai and keeps the mask
		// on top. Both masks are then cleared and the indexes shown in both areas are saved. An
		// index outside 0 to 5, such as -1 from a failed indexOf on drop, adds nothing but still
		// saves.
		Log.d("CF", "configurePreview called for module at: " + ai);
		
		if (area.getId() == R.id.middle_container) {
			mMidleContainerLayout.removeView(mMidleContainerLayout.findViewWithTag("areaModule"));
		}
		else if (area.getId() == R.id.bottom_container) {
			mBottomContainerLayout.removeView(mBottomContainerLayout.findViewWithTag("areaModule"));
		}

		
		switch(ai) {
			

			case MODULE_GROUP_CARREFOUR:{

				ImageView logo = new ImageView(this);
				logo.setImageDrawable(getResources().getDrawable(R.drawable.logo3));
				
				// The group preview is a plain ImageView logo, centered at its own size;
				// getModuleIndexFromView recognizes it by that type.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				
				logo.setLayoutParams(params);
				logo.setTag("areaModule");

				if (area.getId() == R.id.middle_container) {
					mMidleContainerLayout.addView(logo);
					// Keeps the mask above the new child, so raising its alpha during a drag dims
					// the module beneath it.
					mMidleContainerLayout.bringChildToFront(mask1);
				}
				else if (area.getId() == R.id.bottom_container) {
					mBottomContainerLayout.addView(logo);
					mBottomContainerLayout.bringChildToFront(mask2);
				}
			
				break;
			}
			
			case MODULE_CATALOG:{
				
				NewCatalogsModule catModule = (NewCatalogsModule) LayoutInflater.from(this).inflate(R.layout.new_catalogs_module, null);
				// The module receives the activity before it is added to an area.
				catModule.enter(this);
				catModule.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				catModule.setTag("areaModule");

				if (area.getId() == R.id.middle_container) {
					mMidleContainerLayout.addView(catModule);
					mMidleContainerLayout.bringChildToFront(mask1);
				}
				else if (area.getId() == R.id.bottom_container) {
					mBottomContainerLayout.addView(catModule);
					mBottomContainerLayout.bringChildToFront(mask2);
				}
			
				break;
			}
			
			case MODULE_SHOPPING_LIST:{
				
				SLModule slModule = (SLModule) LayoutInflater.from(this).inflate(R.layout.sl_module, null);
				slModule.enter(this);
				slModule.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				slModule.setTag("areaModule");

				if (area.getId() == R.id.middle_container) {
					mMidleContainerLayout.addView(slModule);
					mMidleContainerLayout.bringChildToFront(mask1);
				}
				else if (area.getId() == R.id.bottom_container) {
					mBottomContainerLayout.addView(slModule);
					mBottomContainerLayout.bringChildToFront(mask2);
				}
			
				break;
			}
			
			case MODULE_LOTO:{
				
				LotoModule lotoModule = (LotoModule) LayoutInflater.from(this).inflate(R.layout.loto_module, null);
				lotoModule.enter(this);
				lotoModule.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				lotoModule.setTag("areaModule");

				if (area.getId() == R.id.middle_container) {
					mMidleContainerLayout.addView(lotoModule);
					mMidleContainerLayout.bringChildToFront(mask1);
				}
				else if (area.getId() == R.id.bottom_container) {
					mBottomContainerLayout.addView(lotoModule);
					mBottomContainerLayout.bringChildToFront(mask2);
				}
				
				break;
			}
			
			case MODULE_BRANDS:{
				
				BrandsModule brandsModule = (BrandsModule) LayoutInflater.from(this).inflate(R.layout.brands_module, null);
				brandsModule.enter(this);
				brandsModule.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				brandsModule.setTag("areaModule");

				if (area.getId() == R.id.middle_container) {
					mMidleContainerLayout.addView(brandsModule);
					mMidleContainerLayout.bringChildToFront(mask1);
				}
				else if (area.getId() == R.id.bottom_container) {
					mBottomContainerLayout.addView(brandsModule);
					mBottomContainerLayout.bringChildToFront(mask2);
				}
				
				break;
			}
			
			case MODULE_MAP:{
				
				CompassModule compassModule = (CompassModule) LayoutInflater.from(this).inflate(R.layout.compass_module, null);
				compassModule.enter(this);
				compassModule.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				compassModule.setTag("areaModule");

				if (area.getId() == R.id.middle_container) {
					mMidleContainerLayout.addView(compassModule);
					mMidleContainerLayout.bringChildToFront(mask1);
				}
				else if (area.getId() == R.id.bottom_container) {
					mBottomContainerLayout.addView(compassModule);
					mBottomContainerLayout.bringChildToFront(mask2);
				}
				
				break;
			}

		}
		
		// Both masks are cleared because a drop ends any hover highlight.
		mask1.setAlpha(0f);
		mask2.setAlpha(0f);
		
		
		/**
		 * persist index
		 */
		View module1 = mMidleContainerLayout.findViewWithTag("areaModule");
		// Indexes are read back from what both areas actually show, so the saved pair matches the
		// screen; an empty area is read as the default index.
		int index1 = getModuleIndexFromView(module1);
		
		View module2 = mBottomContainerLayout.findViewWithTag("areaModule");
		int index2 = getModuleIndexFromView(module2);
		
		Log.d("CF", "persisting pvs: " + index1+"-"+index2);
		
		SharedPreferences.Editor sp = getSharedPreferences("CF", MODE_PRIVATE).edit();
		// Two synchronous commits, remove and then put; the final stored value is the new pair.
		sp.remove("previews");
		sp.commit();
		
		sp.putString("previews", index1+"-"+index2);
		sp.commit();
	}
	
	/**
	 * Maps a preview view to its index by runtime type. The ImageView test comes after the module
	 * types. Null, or any type not listed, returns MODULE_CATALOG.
	 */
	private int getModuleIndexFromView(View moduleView) {
		int result = MODULE_CATALOG;
		
		if (moduleView instanceof CatalogsModule) {
			result = MODULE_CATALOG;
		}
		else if (moduleView instanceof SLModule) {
			result = MODULE_SHOPPING_LIST;
		}
		else if (moduleView instanceof LotoModule) {
			result = MODULE_LOTO;
		}
		else if (moduleView instanceof BrandsModule) {
			result = MODULE_BRANDS;
		}
		else if (moduleView instanceof CompassModule) {
			result = MODULE_MAP;
		}
		else if (moduleView instanceof ImageView) {
			result = MODULE_GROUP_CARREFOUR;
		}
		
		return result;
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
	}
	
	/**
	 * Raises the mask for the area with a matching id; any other id does nothing.
	 */
	private void maskArea(RelativeLayout area) {
		
		if (area.getId() == R.id.middle_container) {
			mask1.setAlpha(0.75f);
		}
		else if (area.getId() == R.id.bottom_container) {
			mask2.setAlpha(0.75f);
		}
	}
	
	private void unmaskArea(RelativeLayout area) {
		
		if (area.getId() == R.id.middle_container) {
			mask1.setAlpha(0f);
		}
		else if (area.getId() == R.id.bottom_container) {
			mask2.setAlpha(0f);
		}
	}
	
	private OnClickListener onModuleClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			
			// The index tag set in onCreate picks the action: the catalog goes through the loading
			// dialog, and every other module starts its activity directly.
			int position = (Integer) v.getTag(R.string.cf_main_activity_module_index_tag);
			((TextView) v.findViewById(R.id.long_info_text_view)).getText();
			

			switch(position){
				
				case MODULE_GROUP_CARREFOUR:{
					
					Intent i = new Intent(CFMainActivity.this, CFGroupActivity.class);
					startActivity(i);
					break;
				}case MODULE_CATALOG:{
					
					getCategoriesAndLoadCatalog();
					break;
				}case MODULE_SHOPPING_LIST:{
					
					Intent i = new Intent(CFMainActivity.this, CFShoppingList1Activity.class);
					startActivity(i);
					break;
				}case MODULE_LOTO:{
					
					Intent i = new Intent(CFMainActivity.this, CFLoto1Activity.class);
					startActivity(i);
					break;
				}case MODULE_BRANDS:{
					
					Intent i = new Intent(CFMainActivity.this, CFBrandsActivity.class);
					startActivity(i);
					break;
				}case MODULE_MAP:{
					
					Intent i = new Intent(CFMainActivity.this, MapActivity.class);
					startActivity(i);
					break;
				}	
					
				
			}
			
		}
		
	};
	
	/**
	 * Only in edit mode, and only for the tile whose title equals currentModule, a touch starts a
	 * new drag of that tile. Returning false leaves click and long-click handling to continue.
	 */
	private OnTouchListener onTouchListener = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if (v.getTag() instanceof String && EDIT_MODE) {
				
				currentlyDraggedModule 				= (String) v.getTag();
				
				if (currentlyDraggedModule.equals(currentModule)) {
					View draggedPage 	= mModulesLayout.findViewWithTag(currentModule);
					
					ClipData.Item item = new ClipData.Item((String)draggedPage.getTag());
	
					ClipData clipData = new ClipData((CharSequence)draggedPage.getTag(), new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
					
					DragShadowBuilder dsb = new View.DragShadowBuilder(draggedPage);
					draggedPage.startDrag(clipData, dsb, null, 0);
				}
			}
			
			return false;
		}
	};
	
	private OnLongClickListener onModuleLongClickListener = new OnLongClickListener() {
		
		
		@Override
		public boolean onLongClick(View v) {
			
			
			// Outside edit mode a long press sets every tile shaking and starts dragging the
			// pressed tile. Returning true consumes the event, so a click is not also delivered.
			if(!EDIT_MODE) {
				catalogView = null;
				Log.d("CF", "currentModule: " + currentModule);
				Log.d("CF", "v.tag: " + v.getTag());
				
				{
					currentlyDraggedModule 				= currentModule;
					
					currentlyDraggedModule = (String) v.getTag();
					
					
					// Tiles are found by their title tag; a title with no tile is skipped.
					for (int i = 0; i < mModulesList.size(); i++) {
						String module = mModulesList.get(i);
						View page 		= mModulesLayout.findViewWithTag(module);
						
						if (page != null) {
							enterEditMode(page);
						}
					}
					
					Log.d("CF", "started dragging: " + currentlyDraggedModule);
					
	
					View draggedPage 	= mModulesLayout.findViewWithTag(currentlyDraggedModule);
					
					// The clip carries the title as both label and plain-text item, but onDrag
					// identifies the module from currentlyDraggedModule rather than from the clip.
					ClipData.Item item = new ClipData.Item((String)draggedPage.getTag());
	
					ClipData clipData = new ClipData((CharSequence)draggedPage.getTag(), new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
					
					DragShadowBuilder dsb = new View.DragShadowBuilder(draggedPage);
					draggedPage.startDrag(clipData, dsb, null, 0);
	
					// Set after startDrag; it is cleared again when ACTION_DRAG_ENDED reaches
					// onDrag.
					EDIT_MODE = true;
				}
				

	
			}
			
			return true;
		}
	};
	
	
	@Override
	public boolean onDrag(View view, DragEvent dragEvent) {

   		// Returning true for ACTION_DRAG_STARTED lets an area receive the later events of that
   		// drag. ENTERED and EXITED toggle the area's mask, DROP rebuilds the area, and ENDED
   		// unmasks both areas and leaves edit mode.
   		switch (dragEvent.getAction()) {
	      
	      case DragEvent.ACTION_DRAG_STARTED:

	        break;
	        
	      case DragEvent.ACTION_DRAG_ENTERED:

	    	  Log.d("CF", "ACTION_DRAG_ENTERED");
	    	  
	    	  if (view.getId() == R.id.middle_container) {
	    		  maskArea(mMidleContainerLayout);
	    	  }
	    	  else if (view.getId() == R.id.bottom_container) {
	    		  maskArea(mBottomContainerLayout);
	    	  }
	    	  
	    	  return false;
	    	  
	      case DragEvent.ACTION_DRAG_LOCATION:

	        break;
	        
	      case DragEvent.ACTION_DRAG_EXITED:

	    	  Log.d("CF", "ACTION_DRAG_EXITED");
	    	  
	    	  if (view.getId() == R.id.middle_container) {
	    		  unmaskArea(mMidleContainerLayout);
	    	  }
	    	  else if (view.getId() == R.id.bottom_container) {
	    		  unmaskArea(mBottomContainerLayout);
	    	  }
	    	  
	    	  return false;
	        
	      case DragEvent.ACTION_DROP:
	        
	    	  Log.d("CF", "actiondrop - " + currentlyDraggedModule);
	    	  
	    	  if (view.getId() == R.id.middle_container) {
	    		  // indexOf returns -1 for an unknown title, and configurePreview then leaves the
	    		  // area empty.
	    		  configurePreview(mMidleContainerLayout, mModulesList.indexOf(currentlyDraggedModule));
	    		  
	    	  }
	    	  else if (view.getId() == R.id.bottom_container) {
	    		  configurePreview(mBottomContainerLayout, mModulesList.indexOf(currentlyDraggedModule));
	    	  }

	        break;
	      case DragEvent.ACTION_DRAG_ENDED:
	        
	    	  Log.d("CF", "ACTION_DRAG_ENDED");

    		  // ENDED reaches every view that accepted ACTION_DRAG_STARTED, so this block runs
    		  // once per listening area.
    		  unmaskArea(mMidleContainerLayout);
    		  unmaskArea(mBottomContainerLayout);

	    	  exitEditMode();
	        break;
	        
	      default:
	        return false;
	    }

	    return true;
	}
	
	
	
	/**
	 * Stops a tile's shake animation; every call also clears EDIT_MODE.
	 */
	private void exitEditMode(View v) {
		
		v.clearAnimation();
		
		EDIT_MODE = false;
	}
	
	/**
	 * Stops shaking on every tile and re-centers the header only when currentModule has been set.
	 */
	private void exitEditMode() {
		
		for(int i=0; i<mModulesLayout.getChildCount(); i++) {
			View page 		= mModulesLayout.getChildAt(i);
			exitEditMode(page);
		}
		
		if (currentModule != null) {
			int index = mModulesList.indexOf(currentModule);
			centerTopContainerOnModule(index);
		}
	}
	
	
	private void enterEditMode(View v) {
		
		// Rotates between -1 and 1 degrees around the view's center every 100 ms and repeats
		// indefinitely, producing a jitter that lasts until clearAnimation.
		RotateAnimation ra = new RotateAnimation(-1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    ra.setDuration(100);
	    ra.setInterpolator(new LinearInterpolator());
	    ra.setRepeatCount(Animation.INFINITE);
	    ra.setRepeatMode(Animation.RESTART);
	    
	    v.startAnimation(ra);
		
	}
	
	
	@Override
	public void onBackPressed() {
		
		
		// Back is handled in this order: hide the name panel, else leave edit mode, else close a
		// visible city list in a CatalogsModule preview (middle checked first), else the default
		// back action.
		if(namesl.getVisibility()==View.VISIBLE) {
			namesl.setVisibility(View.INVISIBLE);
		}
		else if(EDIT_MODE) {
			exitEditMode();
		}
		else {
			try{
				View module1 	= mMidleContainerLayout.findViewWithTag("areaModule");
				if (module1 instanceof CatalogsModule) {
					CatalogsModule cm = (CatalogsModule) module1;
					
					if (cm.isCityListVisible) {
						cm.closeCityList();
						return;
					}
				}
				
				
				View module2 	= mBottomContainerLayout.findViewWithTag("areaModule");
				if (module2 instanceof CatalogsModule) {
					CatalogsModule cm = (CatalogsModule) module2;
					
					if (cm.isCityListVisible) {
						cm.closeCityList();
						return;
					}
				}
				
			}
			catch(Exception ex) {
				
			}
			
			super.onBackPressed();
			
		}
		
	}
	
	
	public void getCategoriesAndLoadCatalog(){
		
		// Dismisses any dialog still showing before creating a new one, so two dialogs are never
		// stacked.
		if((progressDialog!=null) && (progressDialog.isShowing())){
			progressDialog.dismiss();
		}
		
		// Empty title, localized loading text, indeterminate, and cancelable by the user.
		progressDialog = ProgressDialog.show(this, "", Localization.textMap.get("LoadingKey"), true, true);
		Transient.getCategories(this);
	}
	
	
	
	/**
	 * Created without a Looper argument, so it handles messages on the thread that built the
	 * activity. Every message first dismisses the dialog. Code 1 opens the interactive catalog, -3
	 * shows a connection error, -4 or 0 shows a generic error, and codes above 1 show errorMap
	 * text keyed by the decimal code (7 looks up "7"). Any other code only dismisses the dialog.
	 */
	public Handler guiHandler = new Handler(){
		
		public void handleMessage(final Message msg){
			
			if((progressDialog!=null) && (progressDialog.isShowing()))
					progressDialog.dismiss();
			
			
			if(msg.what == 1){
				
				Intent i = new Intent(CFMainActivity.this, CFCatalogInteractiv.class);
				startActivity(i);
			}
			else if(msg.what == -3){
				Toast.makeText(CFMainActivity.this, Localization.textMap.get("ConnectionProblemsKey"), Toast.LENGTH_SHORT).show();
			}
			else if((msg.what == -4) || (msg.what == 0)){
				Toast.makeText(CFMainActivity.this, Localization.textMap.get("AnErrorOccuredKey"), Toast.LENGTH_SHORT).show();
			}else if(msg.what> 1){
				
				Toast.makeText(CFMainActivity.this, Localization.errorMap.get(""+msg.what), Toast.LENGTH_SHORT).show();
			}
			
			
			
			super.handleMessage(msg);
		}
	};

	
	
	
	
	/**
	 * Pager adapter that shows one page per module title, built like the top-row tiles.
	 */
	private class ModulesAdapter extends PagerAdapter{

		private OnClickListener onModuleClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Same index-to-action mapping as the activity's onModuleClickListener.
				int position = (Integer) v.getTag(R.string.cf_main_activity_module_index_tag);
				((TextView) v.findViewById(R.id.long_info_text_view)).getText();
				
				switch(position){
					
					case MODULE_GROUP_CARREFOUR:{
						
						Intent i = new Intent(CFMainActivity.this, CFGroupActivity.class);
						startActivity(i);
						break;
					}case MODULE_CATALOG:{
						
						getCategoriesAndLoadCatalog();
						break;
					}case MODULE_SHOPPING_LIST:{
						
						Intent i = new Intent(CFMainActivity.this, CFShoppingList1Activity.class);
						startActivity(i);
						break;
					}case MODULE_LOTO:{
						
						Intent i = new Intent(CFMainActivity.this, CFLoto1Activity.class);
						startActivity(i);
						break;
					}case MODULE_BRANDS:{
						
						Intent i = new Intent(CFMainActivity.this, CFBrandsActivity.class);
						startActivity(i);
						break;
					}case MODULE_MAP:{
						
						Intent i = new Intent(CFMainActivity.this, MapActivity.class);
						startActivity(i);
						break;
					}
				}
				
			}
			
		};

		@Override
		public int getCount() {
			
			return mModulesList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			
			// Each page's key object is its root view.
			return arg0==arg1;
		}
		
	    /**
	     * Builds the page for position, with an image by index and a title split like the tiles,
	     * and adds it to the pager.
	     */
	    @Override
	    public Object instantiateItem(View pager, int position) {
	        
	    	View v  = LayoutInflater.from(CFMainActivity.this).inflate(R.layout.module_view, null);
			 
			ImageView iv2 = (ImageView) v.findViewById(R.id.iv2);
			
			switch(position){
			
				case MODULE_BRANDS:{
					iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_marci));
					break;
				}
				case MODULE_CATALOG:{
					
					iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_catalog));
					
					
					break;
				}
				case MODULE_LOTO:{
					iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_loto));
					break;
				}
				case MODULE_MAP:{
					iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_magazin));
					break;
				}
				case MODULE_SHOPPING_LIST:{
					iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_lista));
					break;
				}
				case MODULE_GROUP_CARREFOUR:{
					iv2.setImageDrawable(getResources().getDrawable(R.drawable.pager_grup_cf));
					break;
				}
				
			}
			
			TextView tv2 = (TextView) v.findViewById(R.id.long_info_text_view);
			String text = mModulesList.get(position).toUpperCase();
			String[] textComponents = text.split(" ");
			
			if (textComponents != null && textComponents.length == 2)
				tv2.setText(textComponents[0] + "\n" + textComponents[1]);
			else 
				tv2.setText(text);
			
			// The image carries the title tag plus the long-click and touch listeners, so dragging
			// works from the pager pages as well; no index tag is set here.
			iv2.setOnLongClickListener(onModuleLongClickListener);
			iv2.setTag(mModulesList.get(position));
			iv2.setOnTouchListener(onTouchListener);
			
			// The page root is also a drag listener, and is tagged with the title.
			v.setOnDragListener(CFMainActivity.this);
			v.setTag(mModulesList.get(position));
			
			((ViewPager) pager).addView(v);
			return v;
	    }
	    
	    /**
	     * Removes the page view added in instantiateItem.
	     */
	    @Override
	    public void destroyItem(View pager, int position, Object view) {
	        
	    	((ViewPager) pager).removeView((View) view);
	    }
		
	}

	
	
}
