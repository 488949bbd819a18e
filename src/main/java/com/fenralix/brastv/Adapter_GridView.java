/*
 * Feeds the channel grid one view per channel name, in array order, through ArrayAdapter's
 * standard text view per item.
 */
package com.fenralix.brastv;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The channel grid's adapter: one item_grid_layout view per channel, showing its name, in the
 * order of the channel arrays.
 */
public class Adapter_GridView extends ArrayAdapter<String> {

	public Adapter_GridView(Context context, int layoutResourceId, String[] channelNames)
	{
		// ArrayAdapter sets each name as the text of the layout's root, so that layout must be a
		// TextView.
		super(context, layoutResourceId, channelNames);
	}
}
