/*
 * Shows a grid of level buttons, three per list row, sized from intent extras that give the level
 * count, the highest unlocked level and the level set. Tapping an unlocked button starts
 * SokobanGameActivity with the set and a zero-based level index. Locked buttons get the locked
 * background, and slots past the last level are hidden.
 */
package com.velretro.theminer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

public class SokobanLevelSelectionActivity extends Activity {

	int numLevels;
	int maxLevel;
	int numPhase;
	
	static final String NUM_LEVELS = "NUM_LEVELS";
	static final String MAX_LEVEL = "MAX_LEVEL";
	static final String NUM_PHASE = "NUM_PHASE";
	
	ListView list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelselection);
		// Each extra defaults to 0 when absent, which gives an empty list.
		numLevels = getIntent().getIntExtra(NUM_LEVELS, 0);
		maxLevel = getIntent().getIntExtra(MAX_LEVEL, 0);
		numPhase = getIntent().getIntExtra(NUM_PHASE, 0);
		
		list = findViewById(R.id.listView);
		list.setAdapter(new MyAdapter(numLevels));
	}
	
	class MyAdapter extends BaseAdapter{	
		final int botoesPorLinha = 3;
		int numBotoes;
		
		/* Listener para o botao clicavel de levelselection */
		View.OnClickListener ocl = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Tags hold one-based button numbers, so subtracting 1 gives the zero-based level,
				// e.g. button 4 starts level 3.
				int levelClicked = ((Integer)v.getTag()-1);
				intent.putExtra("GAME_LEVEL_SET", numPhase);
				intent.putExtra("GAME_LEVEL", levelClicked);
				intent.setClass(SokobanLevelSelectionActivity.this, SokobanGameActivity.class);
				startActivity(intent);
			}
		};
		
		public MyAdapter(int numB){
			numBotoes=numB;
		}

		@Override
		public int getCount() {
			// Row count is the ceiling of numLevels / 3, e.g. 7 levels gives 2 + 1 = 3 rows.
			return (numLevels%botoesPorLinha == 0 
					? numLevels/botoesPorLinha 
					: numLevels/botoesPorLinha + 1);
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row, so setButton sets every button's state from scratch.
			View v = getLayoutInflater().inflate(R.layout.single_row, parent, false);
			Button b1 = v.findViewById(R.id.button1);
			Button b2 = v.findViewById(R.id.button2);
			Button b3 = v.findViewById(R.id.button3);
			// Row p holds buttons 3p+1 to 3p+3, e.g. row 2 shows 7, 8 and 9.
			setButton(b1,position*botoesPorLinha+1);
			setButton(b2,position*botoesPorLinha+2);
			setButton(b3,position*botoesPorLinha+3);
			return v;
		}
		
		public void setButton(Button b, int bNum){
            Typeface tf = Typeface.createFromAsset (
            		getAssets(), "bob.ttf");
			b.setTypeface(tf);
			b.setTextSize(21);
			b.setText(Integer.toString(bNum));
			b.setTag(bNum);
			// maxLevel is compared with the one-based number, so the button numbered maxLevel
			// itself is unlocked.
			if(bNum<=maxLevel){
				b.setOnClickListener(ocl);
				b.setBackgroundResource(R.drawable.unlocked);
			} else {
				b.setBackgroundResource(R.drawable.locked);
			}
			// INVISIBLE keeps the unused slots' space in the last row, e.g. with 7 levels, row 2
			// hides 8 and 9.
			if(bNum>numLevels){
				b.setVisibility(View.INVISIBLE);
			} else {
				b.setVisibility(View.VISIBLE);
			}
		}
	}
}
