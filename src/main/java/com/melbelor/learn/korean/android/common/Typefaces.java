package com.melbelor.learn.korean.android.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Typefaces made from assets, each made once per asset path and kept.
 */
public class Typefaces {
	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

	public static Typeface get(Context context, String assetPath) {
		synchronized (cache) {
			Typeface typeface = cache.get(assetPath);
			if (typeface == null) {
				typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
				cache.put(assetPath, typeface);
			}
			return typeface;
		}
	}
}
