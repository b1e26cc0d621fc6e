/*
 * Builds the rows of the sliding side menu from SideMenuItem entries. Hidden items get an empty
 * layout. Visible items get an icon, a title, the shared click listener and their item as the view
 * tag, which a click listener can read back to find the tab to open.
 */
package com.melremex.salonapps.salondna.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melremex.salonapps.salondna.R;

public class SideMenuAdapter extends ArrayAdapter
{
	final AcTabMenu menu;
	private View.OnClickListener itemClickListener;

	public SideMenuAdapter(AcTabMenu menu, Context context)
	{
		// The resource id is 0 because getView inflates its own layouts and never uses the one
		// from the base adapter.
		super(context, 0);
		this.menu = menu;
	}

	public void setItemClickListener(View.OnClickListener listener) {
		this.itemClickListener = listener;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {

		// Every item added to this adapter must be a SideMenuItem, or this cast throws.
		SideMenuItem itemData = (SideMenuItem) getItem(position);

		View v;

		// A hidden item produces a blank row with no tag and no click listener, so it cannot be
		// used to switch tabs.
		if (itemData.hidden) {
			v = (LayoutInflater.from(getContext())).inflate(R.layout.blank_layout, viewgroup, false);
		} else {
			v = (LayoutInflater.from(getContext())).inflate(R.layout.sidemenurow, viewgroup, false);

			ImageView imageView = (ImageView) v.findViewById(R.id.row_icon);
			imageView.setImageResource(itemData.iconRes);

			TextView textView = (TextView) v.findViewById(R.id.row_title);
			textView.setText(itemData.title);

			LinearLayout rowLayout = (LinearLayout) v;

			// In this branch hidden is already false, so the row is always set to VISIBLE.
			if (itemData.hidden) {
				rowLayout.setVisibility(View.GONE);
			} else {
				rowLayout.setVisibility(View.VISIBLE);
			}

			// The listener may still be null if setItemClickListener was never called, and then
			// the row does nothing on click.
			rowLayout.setOnClickListener(itemClickListener);

			// The tag lets the click listener recover this SideMenuItem from the clicked view.
			v.setTag(getItem(position));
		}
		return v;
	}
}
