package com.selnovia.yijiaxq.ui.home;

import android.content.Intent;

import com.selnovia.yijiaxq.ui.Main;

/**
 * First run without an account or community: the same choice as Commuty, then the app goes on to
 * Main, so later starts go there directly.
 */
public class CommunityFirst extends Commuty {

	@Override
	protected void onChosen() {
		// Main opens and this screen closes, so Back does not return to the choice.
		startActivity(new Intent(this, Main.class));
		finish();
	}
}
