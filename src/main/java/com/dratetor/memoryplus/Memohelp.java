/*
 * Shows a full-screen help page with four buttons: home opens the launcher, options opens the
 * memory options screen, the level button opens the memory level list, and share opens a system
 * chooser with a text message holding the store link. Each navigating click starts its target and
 * then finishes this activity, so help is not kept on the back stack. The back key leads to the
 * level list in the same way.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class Memohelp extends Activity{
	Button home,level,option,Share;
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The no-title feature must be requested before setContentView, or Android throws, so this
	    // call has to come first.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);            
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	                  WindowManager.LayoutParams.FLAG_FULLSCREEN); 

	    setContentView(R.layout.memohelp);
	    
	    home = (Button)findViewById(R.id.Playhome);
		level = (Button)findViewById(R.id.playlevel);
		option = (Button)findViewById(R.id.Playoption);
		Share = (Button)findViewById(R.id.share);
		
		home.setOnClickListener(new OnClickListener() {
			
				public void onClick(View v) {
					
					Intent in=new Intent(Memohelp.this,MainlauncherActivity.class);
					startActivity(in);
					finish();
				}
		});
		
		option.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				Intent in=new Intent(Memohelp.this,memooption.class);
				startActivity(in);
				finish();
			}
		});
	
		level.setOnClickListener(new OnClickListener() {
			
				public void onClick(View v) {
					
					Intent in=new Intent(Memohelp.this,MemoryGame.class);
					startActivity(in);
					finish();
				}
		});

		// shareit button functionality
		
		Share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent msg = new Intent(Intent.ACTION_SEND);
				msg.setType("text/plain");
				String applink = "https://play.google.com/store/apps/details?id=com.example.memoryplus";
				msg.putExtra(Intent.EXTRA_TEXT, "Memo plus,\nDownload this app from here : \n"+applink);
				msg.putExtra(android.content.Intent.EXTRA_SUBJECT, "Try it Now");
				// The chooser lists every app that accepts a plain-text ACTION_SEND; the subject
				// extra is used only by apps that read it.
				startActivity(Intent.createChooser(msg, "Share it via"));
				
				
			}
		});		
	}
		
	public boolean onKeyDown (int keyCode, KeyEvent event)
    {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
            	Intent in=new Intent(this,MemoryGame.class);
        		startActivity(in);
        		finish();
            }
            
            // After the redirect, the key event is still passed on to the superclass.
            return super.onKeyDown(keyCode, event);
    }
	
	
}
