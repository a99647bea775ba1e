/*
 * Starts Main with REORDER_TO_FRONT, so a running Main comes forward instead of a new copy, then
 * finishes itself.
 */
package com.lansabex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// 回到游戏
public class NotisActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, Main.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		finish();
	}
}
