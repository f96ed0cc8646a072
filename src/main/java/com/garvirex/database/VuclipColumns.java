/*
 * Names the analytics table and its event columns, with BaseColumns adding _ID and _COUNT.
 */
package com.garvirex.database;

import android.provider.BaseColumns;

public interface VuclipColumns extends BaseColumns{

	String TABLE_NAME="analytics";
	
	String EVENT_ID="event_id";
	String EVENT_NAME="event_name";
	String EVENT_TIME="event_time";
	String EVENT_PROPERTIES="event_properties";
	
}
