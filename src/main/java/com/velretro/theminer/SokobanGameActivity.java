/*
 * Loads one Sokoban level from a resource string array picked by intent extras, then keeps it as a
 * char grid of newline-terminated rows. A tap steps the player one cell toward the tapped side of
 * the screen's centre. The grid is then redrawn as monospace text, and the activity finishes once
 * no box is off a goal.
 */
package com.velretro.theminer;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.TextView;

public class SokobanGameActivity extends Activity {

	/* Rows of one width */
	char[] map;
	int width, pos;
	TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int set = getResources().getIdentifier("set" + getIntent().getIntExtra("GAME_LEVEL_SET", 0),
				"array", getPackageName());
		String level = getResources().getStringArray(set)[getIntent().getIntExtra("GAME_LEVEL", 0)];
		map = level.toCharArray();
		// Width counts the newline, so adding it moves one row down; for "###\n", width is 4.
		width = level.indexOf('\n') + 1;
		// The missing symbol gives -1, so the maximum is the player's index.
		pos = Math.max(level.indexOf('@'), level.indexOf('+'));
		text = new TextView(this);
		text.setTypeface(Typeface.MONOSPACE);
		setContentView(text);
		draw();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			DisplayMetrics m = getResources().getDisplayMetrics();
			float dx = e.getRawX() - m.widthPixels / 2f;
			float dy = e.getRawY() - m.heightPixels / 2f;
			if (Math.abs(dx) > Math.abs(dy)) {
				move(dx > 0 ? 1 : -1);
			} else {
				move(dy > 0 ? width : -width);
			}
			draw();
		}
		return true;
	}

	void move(int step) {
		char next = map[pos + step];
		// A box moves only into floor or goal.
		if ("$*".indexOf(next) >= 0 && "-.".indexOf(map[pos + 2 * step]) >= 0) {
			put(pos + 2 * step, '$', '*');
			put(pos + step, '-', '.');
			// This lets the player follow into the cleared cell.
			next = '-';
		}
		if ("-.".indexOf(next) >= 0) {
			put(pos, '-', '.');
			pos += step;
			put(pos, '@', '+');
		}
	}

	void put(int cell, char onFloor, char onGoal) {
		// Goal cells stay goals.
		map[cell] = ".+*".indexOf(map[cell]) >= 0 ? onGoal : onFloor;
	}

	void draw() {
		String s = new String(map);
		text.setText(s);
		// With no '$' left, every box is on a goal.
		if (s.indexOf('$') < 0) {
			finish();
		}
	}
}
