/*
 * Plain data holder: a name plus latitude and longitude, defaulting to 0.0.
 */
package com.cysanex.util;

public class ExpandListChild 
{
	 public String   name = null;
	 public double   latitude = 0.0f;
	 public double   longitude = 0.0f;
}
