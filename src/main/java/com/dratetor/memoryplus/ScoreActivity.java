package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * Class name: ScoreActivity.java
 * Description : ScoreActivity screen appears after finishing the game 
 * will display the score of the game and a continue button
 *
 */

public class ScoreActivity extends Activity {
	int noofclicks;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	 //will remove the applications title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//will load the xml file scorecard.xml in the R.layout.scorecard
		setContentView(R.layout.scorecard);
		
		/**
		 * will get the values for @accuracyval,@totclksval,@totcorrectsval,@pointsval
		 * these values will be set to their respective textviews
		 */
		int accuracy = this.getIntent().getExtras().getInt("accuracyval");
		// The starting intent must carry extras: getExtras() returns null when there are none. A
		// missing key reads as 0.
		int totclcks= this.getIntent().getExtras().getInt("totclksval");
		int totcorect=this.getIntent().getExtras().getInt("totcorrectsval");
		int points= this.getIntent().getExtras().getInt("pointsval");

		TextView popaccuracy=(TextView)findViewById(R.id.accuracy);
		// Accuracy is shown as a whole percent, for example 75 becomes "75%".
		popaccuracy.setText(String.valueOf(accuracy)+"%");
		
		TextView poptotclks=(TextView)findViewById(R.id.totclks);
		poptotclks.setText(String.valueOf(totclcks));
		
		TextView poptotcorrect=(TextView)findViewById(R.id.totcor);
		poptotcorrect.setText(String.valueOf(totcorect));
		
		TextView poppoints=(TextView)findViewById(R.id.points);
		poppoints.setText(String.valueOf(points)+" Points!");
		
	//will check the click event of the button id( R.id.continuebtn )
	Button newgame=(Button)findViewById(R.id.continuebtn );
	newgame.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent i =new Intent(getBaseContext(),MatchMainActivity.class);
			   // With CLEAR_TOP, an existing MatchMainActivity in the task is brought forward and
			   // everything above it, including this screen, is finished.
			   i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			
		}
	});
	}
	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {

	  switch (keyCode) {
	   case KeyEvent.KEYCODE_BACK:

		   onDestroy();
		   // Back ends the whole app process, so the return below is only reached for other keys.
		   android.os.Process.killProcess(android.os.Process.myPid());

	  }
	  return super.onKeyDown(keyCode, event);

	 }
	

}
