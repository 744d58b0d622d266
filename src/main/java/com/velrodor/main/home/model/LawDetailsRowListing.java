/*
 * Activity whose onCreate only calls the base class and sets no content view.
 */
package com.velrodor.main.home.model;

import android.app.Activity;
import android.os.Bundle;

public class LawDetailsRowListing extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
