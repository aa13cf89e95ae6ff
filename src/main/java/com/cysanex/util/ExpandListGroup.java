/*
 * Plain holder for a named group and its child items as an expandable list shows them; items stays
 * null until set.
 */
package com.cysanex.util;

import java.util.ArrayList;

public class ExpandListGroup 
{
	 private String   name;
	 private ArrayList<ExpandListChild> items;
	 
	 public String getName() 
	 {
		 return name;
	 }
	 
	 public void setName(String name) 
	 {
		 this.name = name;
	 }
	 
	 public ArrayList<ExpandListChild> getItems() 
	 {
		 return items;
	 }
	 
	 public void setItems(ArrayList<ExpandListChild> items) 
	 {
		 this.items = items;
	 }
}
