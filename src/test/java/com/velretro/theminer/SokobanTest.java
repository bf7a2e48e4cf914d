/*
 * Opens the level list with extras for seven levels and max level 1, and checks its rows and
 * buttons. It then starts the game from row 0 and finishes it with two taps. The check at 113
 * relies on level 0 of set 0 being solved by one move down and then one move right.
 */
package com.velretro.theminer;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SokobanTest {

	@Test
	public void selectsAndPlaysLevel() {
		Intent i = new Intent().putExtra("NUM_LEVELS", 7).putExtra("MAX_LEVEL", 1).putExtra("NUM_PHASE", 0);
		SokobanLevelSelectionActivity s = buildActivity(SokobanLevelSelectionActivity.class, i).setup().get();
		assertEquals(3, s.list.getCount());
		View row = s.list.getAdapter().getView(2, null, s.list);
		// In the third row, the second button is hidden.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.button2).getVisibility());
		row = s.list.getAdapter().getView(0, null, s.list);
		row.findViewById(R.id.button2).performClick();
		// This click starts no activity.
		assertNull(shadowOf(s).getNextStartedActivity());
		row.findViewById(R.id.button1).performClick();
		Intent game = shadowOf(s).getNextStartedActivity();
		assertEquals(SokobanGameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(0, game.getIntExtra("GAME_LEVEL_SET", -1));
		assertEquals(0, game.getIntExtra("GAME_LEVEL", -1));

		SokobanGameActivity g = buildActivity(SokobanGameActivity.class, game).setup().get();
		DisplayMetrics m = g.getResources().getDisplayMetrics();
		// Action 0 is ACTION_DOWN. Bottom centre: dx is 0 and dy is half the height, so the player
		// moves down one row.
		g.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, m.widthPixels / 2, m.heightPixels, 0));
		// Right edge at mid-height: dy is 0 and dx is positive, so the player moves right.
		g.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, m.widthPixels, m.heightPixels / 2, 0));
		assertTrue(g.isFinishing());
	}
}
