/*
 * Loads the key/value text and error strings for a culture from plist files in the app assets into
 * two shared static maps. readCultureKVFromStorage empties the existing maps, picks file names by
 * culture, then parses each file with DOM and pairs the i-th key element with the i-th string
 * element. entryPoint must be set to an Activity before the call, since its assets are opened.
 */
package com.cysanex.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class Localization 
{
	public static Activity    entryPoint = null;
	
	public static String       currentCulture = "en";
	
	public static Map<String,String> textMap = null;
	
	public static Map<String,String> errorMap = null;
	
	public static void readCultureKVFromStorage(String culture) 
	{
		currentCulture = culture;
		
		// Maps are cleared rather than replaced, so any code holding a reference sees the new
		// contents.
		if(textMap != null)
		{
			textMap.clear();
		}
		else
		{
		    textMap = new HashMap<String,String>();
		}
		
		if(errorMap != null)
		{
			errorMap.clear();
		}
		else
		{
			errorMap = new HashMap<String,String>();
		}
		
		String textFileName  = "";
		String errorFileName = "";
		
		// Only en and ro map to asset names; any other culture leaves both names empty.
		if(currentCulture.equals("en") == true)
		{
			textFileName  = "strings_en.plist";
			errorFileName = "errors_en.plist";
		}
		else if(currentCulture.equals("ro") == true)
		{
			textFileName  = "strings_ro.plist";
			errorFileName = "errors_ro.plist";
		}
		
		// Text file: pairs of <key>/<string> nodes
		
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db         = dbf.newDocumentBuilder();
			Document doc               = db.parse(new InputSource(entryPoint.getAssets().open(textFileName)));
			
			doc.getDocumentElement().normalize();
			
			NodeList lk = doc.getElementsByTagName("key");
			NodeList ls = doc.getElementsByTagName("string");
			
			// Pairing is by index, so key i gets string i; a key with no matching string, or an
			// empty element, throws and only that pair is skipped.
			for (int i = 0; i < lk.getLength(); i++)
			{	
				try
				{
					Node k = lk.item(i);
					Node s = ls.item(i);
					
					String key = k.getFirstChild().getNodeValue();
					String val = s.getFirstChild().getNodeValue();
					
					textMap.put(key, val);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			
			// Failures outside the per-pair loop, such as opening or parsing the file, leave the
			// map empty.
			textMap.clear();
		}
		
		// Error file: pairs of <key>/<string> nodes
		
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db         = dbf.newDocumentBuilder();
			Document doc               = db.parse(new InputSource(entryPoint.getAssets().open(errorFileName)));
			
			doc.getDocumentElement().normalize();
			
			NodeList lk = doc.getElementsByTagName("key");
			NodeList ls = doc.getElementsByTagName("string");
				
			for (int i = 0; i < lk.getLength(); i++)
			{
				try
				{
					Node k = lk.item(i);
					Node s = ls.item(i);
					
					String key = k.getFirstChild().getNodeValue();
					String val = s.getFirstChild().getNodeValue();
					
					errorMap.put(key, val);
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}	
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			
			errorMap.clear();
		}
	}
	
}
