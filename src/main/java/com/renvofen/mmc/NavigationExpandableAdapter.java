/*
 * Backs an expandable navigation drawer list. Group titles come from the groups list, and each
 * group's child titles are found in the children map under that title string. Rows are inflated
 * from two layouts and reused through a NavigationViewHolder kept as the view's tag, and positions
 * double as ids. Children of group 4 use the default typeface at 19sp while all other children use
 * the Manorama asset font at 23sp. Only groups 3 and 4 show an expand or collapse arrow.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvofen.mmc.year2017.R;

import java.util.HashMap;
import java.util.List;

public final class NavigationExpandableAdapter extends BaseExpandableListAdapter
{

	private Activity activity;
	private List groups;
	/**
	 * Maps each group title to a List of child title strings; the raw casts in getChildTitle and
	 * getChildrenCount throw if a group title has no entry.
	 */
	private HashMap children;
	private Typeface typeface;
	private LayoutInflater inflater = null;

	@Override
	public final Object getChild(int groupPosition, int childPosition) {
		// The child object handed to the list is its title string, not a separate model object.
		return getChildTitle(groupPosition, childPosition);
	}

	@Override
	public final Object getGroup(int groupPosition) {
		return getGroupTitle(groupPosition);
	}

	public NavigationExpandableAdapter(Activity activity, List groups, HashMap children) {
		super();
		this.groups = groups;
		this.children = children;
		this.activity = activity;
		// The font is loaded once here and then shared by every row this adapter draws.
		this.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Manorama.otf");

		this.inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private String getChildTitle(int groupPosition, int childPosition) {
		// Lookup goes position to group title, then title to child list, then index; for example,
		// group 0 titled "A" with children ["x","y"] returns "y" for child 1.
		return (String) ((List) children.get(getGroupTitle(groupPosition))).get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,	View convertView, ViewGroup parent) {

		final String title = getChildTitle(groupPosition, childPosition);

		NavigationViewHolder holder;
		try{
			if(convertView==null){
				holder = new NavigationViewHolder();

				// With a null parent, the layout params declared on the XML root are not applied
				// to the inflated row.
				convertView = this.inflater.inflate(R.layout.navigationdrawer_list_view_child, null);

				holder.childTitle = (TextView) convertView.findViewById(R.id.childTitle);
	
			   convertView.setTag(holder);
			}else{
			
				// A recycled row already carries the holder created when it was first inflated, so
				// no findViewById call is needed.
				holder = (NavigationViewHolder) convertView.getTag();
			}
		}catch(Exception e){
			// If inflation or the holder cast fails, the view passed in is returned unchanged, and
			// it may be null.
			return convertView;
		}
		try{
			holder.childTitle.setText(title);
			// Group 4 is the only group whose children use the default typeface at the smaller
			// size.
			if(groupPosition!=4){
				holder.childTitle.setTypeface(typeface);
				holder.childTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
			}else{
				holder.childTitle.setTypeface(null);
				holder.childTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
			}
		}catch(Exception e){

		}

		return convertView;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final String title = (String) groups.get(groupPosition);

		NavigationViewHolder holder;
		try{
			if(convertView==null){
				holder = new NavigationViewHolder();

				convertView = this.inflater.inflate(R.layout.navigationdrawer_list_view, null);
				holder.parentTitle = (TextView) convertView.findViewById(R.id.parentTitle);
			   	convertView.setTag(holder);
			}else{
				holder = (NavigationViewHolder) convertView.getTag();
			}
		}catch(Exception e){
			return convertView;
		}

		try{

			final ImageView arrowDown = (ImageView) convertView.findViewById(R.id.nav_arrow_down);
			final ImageView arrowUp = (ImageView) convertView.findViewById(R.id.nav_arrow_up);

			// Only groups 3 and 4 get arrows. The other groups hide both, which also clears arrows
			// left on a recycled row.
			if(groupPosition==3||groupPosition==4){
				if(isExpanded){
					arrowUp.setVisibility(View.VISIBLE);
					arrowDown.setVisibility(View.GONE);
				}else{
					arrowDown.setVisibility(View.VISIBLE);
					arrowUp.setVisibility(View.GONE);
				}
			}else{
				arrowDown.setVisibility(View.GONE);
				arrowUp.setVisibility(View.GONE);
			}


			holder.parentTitle.setText(title);
			holder.parentTitle.setTypeface(typeface);
		}catch(Exception e){

		}


		return convertView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return ((List) children.get(getGroupTitle(groupPosition))).size();
	}

	private String getGroupTitle(int groupPosition) {
		return (String) groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount() {
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public final boolean hasStableIds() {
		// False because ids are plain positions, and those change whenever the lists change.
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
