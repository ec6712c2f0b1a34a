/*
 * Stand-in for the ad SDK's banner view, which is not rebuilt here: it loads and shows no ads.
 * Only the constructor that MainActivity calls is present.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}
}
