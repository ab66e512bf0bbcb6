/*
 * Shows the start menu: four game buttons each open a game screen and close the menu, and a
 * further button opens a store web page in another app. Back does not leave directly but shows a
 * confirmation popup, whose OK button finishes the activity and ends the app's process, while
 * Cancel just closes the popup.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

public class MainlauncherActivity extends Activity {

	Button game1,game2,game3,game4,moregame;
	PopupWindow popupWindow;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);	
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);	
        setContentView(R.layout.gamelauncher);   
        game1=(Button) findViewById(R.id.mainlauncherfirst);
        game2=(Button) findViewById(R.id.mainlaunchersecond);
        game3=(Button) findViewById(R.id.mainlauncherthird);
        game4=(Button) findViewById(R.id.mainlauncherfour);
        moregame=(Button) findViewById(R.id.moregames);
     
        game1.setOnClickListener(new  View.OnClickListener() {
			
			public void onClick(View v) {
				// Finishing here means the menu is not left under the game; returning to it needs
				// a new launch.
				Intent i = new Intent(MainlauncherActivity.this,MemoryGame.class);				
				startActivity(i);
				finish();	
			}
		});
        
        game2.setOnClickListener(new  View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(MainlauncherActivity.this,level.class);				
				startActivity(i);
				finish();	
			}
		});
        
        game3.setOnClickListener(new  View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(MainlauncherActivity.this,MatchMainActivity.class);				
				startActivity(i);
				finish();	
			}
		});
        
        game4.setOnClickListener(new  View.OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent(MainlauncherActivity.this,PuzzleLevel.class);				
				startActivity(i);
				finish();	
			}
		});
        
        moregame.setOnClickListener(new  View.OnClickListener() {
			
			public void onClick(View v) {
				 // ACTION_VIEW with a web address lets the system choose an app to open it; the
				 // menu stays open.
				 Intent intent = new Intent(Intent.ACTION_VIEW);  
				    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));  
				    startActivity(intent); 	
			}
		});
    }

    /**
     * For back, result stays false and super is not called, so the key is consumed and the
     * activity stays until OK is pressed; other keys go to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false; 

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popupView = layoutInflater.inflate(R.layout.exitpopup, null);
			Button ok = (Button) popupView.findViewById(R.id.quitok);
			Button cancel = (Button) popupView.findViewById(R.id.quitcancle);
			// A new popup is made on each back press and kept in the field, so Cancel dismisses
			// the latest one.
			popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 20);
			popupWindow.setAnimationStyle(0);		
			cancel.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					popupWindow.dismiss();

				}
			});
			ok.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					 // After finishing, onDestroy is called directly and then the app's own
					 // process is killed, so the app stops at once.
					 finish();
				        onDestroy();
				        // FORCE CLOSE THE APP
				        android.os.Process.killProcess(android.os.Process.myPid());
				
				}
			});

		} else {
	         result = super.onKeyDown(keyCode, event);
		}
		return result; 

	}
}
