/*
 * A plain preference with only the context constructor and no behavior of its own.
 */
package com.telnemex.livewallpaper.free;

import android.content.Context;
import android.preference.Preference;

public class AdPreference extends Preference {
	
	public AdPreference(Context context) {
		super(context);
	}

}
