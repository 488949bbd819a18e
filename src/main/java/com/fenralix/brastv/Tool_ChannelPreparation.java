/*
 * Fills Activity_Main's static URL and name arrays from string-array resources; entries pair by
 * index, so both must keep the same order.
 */
package com.fenralix.brastv;

import android.content.Context;

public class Tool_ChannelPreparation {
	
	// load the channels and the channel names
	public static void prepareChanelList(Context contexto)
	{
		Activity_Main.array_Channel_Urls = contexto.getResources().getStringArray(R.array.ChannelUrls);				
		Activity_Main.array_Channel_Names= contexto.getResources().getStringArray(R.array.ChannelNames);				
	}
}
