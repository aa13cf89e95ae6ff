/*
 * Backs a two-level list for the map screen. Each ExpandListGroup becomes a header row showing its
 * name, and its items become child rows showing each child's name. Every count and lookup indexes
 * the groups list passed to the constructor, which is kept as given and not copied.
 */
package com.cysanex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cysanex.activity.MapActivity;
import com.cysanex.cf.R;
import com.cysanex.util.ExpandListChild;
import com.cysanex.util.ExpandListGroup;

import java.util.ArrayList;

public class StoresListAdapter extends BaseExpandableListAdapter {

	private MapActivity context;
	private ArrayList<ExpandListGroup> groups;

	public StoresListAdapter(MapActivity c, ArrayList<ExpandListGroup> groups) {
		this.context = c;
		this.groups = groups;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group must have its items set, even as an empty list, because a null list fails
		// here.
		return groups.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are the positions themselves, so child ids repeat across groups; for example, the
		// first child of every group has id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ccity_city_cell, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.name_text_view);
		tv.setText(groups.get(groupPosition).getName());
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ccity_store_cell, null);
		}
		// Group items are typed as ExpandListChild, so this cast holds for anything stored in a
		// group.
		ExpandListChild child = (ExpandListChild) getChild(groupPosition, childPosition);
		TextView tv = (TextView) convertView.findViewById(R.id.name_text_view);
		tv.setText(child.name);
		return convertView;
	}
}
