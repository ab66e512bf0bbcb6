/*
 * Shows the puzzle menu: the easy, medium and hard buttons open three different puzzle activities,
 * and the other buttons open puzzle options, puzzle help, the launcher or a share chooser. Each
 * navigation starts its target and finishes this activity, so the menu is not kept on the back
 * stack and is rebuilt when reopened. The back key leads to the launcher in the same way.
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

public class PuzzleLevel extends Activity {
	Button easy,Medium,Hard,Share,home,options,help;
	/**
	 * Back is redirected to the launcher, and the key event is then still passed on to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(this, MainlauncherActivity.class);
			startActivity(in);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, which Android enforces
		// by throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);            
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    setContentView(R.layout.puzzlelevel);
	    
	    //levels
	    easy=(Button)findViewById(R.id.button1);
	    Medium=(Button)findViewById(R.id.button2);
	    Hard=(Button)findViewById(R.id.button3);
	    
	    //home
	    home=(Button)findViewById(R.id.button5);
	    
	    //options and Help
	    options=(Button)findViewById(R.id.button8);
	    help=(Button)findViewById(R.id.button7);
	    
	    Share=(Button)findViewById(R.id.share);
	    
	    
	    //options
	    options.setOnClickListener(new OnClickListener()
	    {
	    	public void onClick(View v) 
	    	{
		    	Intent i=new Intent(PuzzleLevel.this,puzzleoption.class);
		    	startActivity(i);
		    	finish();
			}
	    });
	    
	    //helps
	    help.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) 
	    	{
		    	Intent i=new Intent(PuzzleLevel.this,puzzlehelp.class);
		    	startActivity(i);
		    	finish();
			}
	    });
	    
	    
	    //home
	    home.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) 
	    	{
		    	Intent i=new Intent(PuzzleLevel.this,MainlauncherActivity.class);
		    	startActivity(i);
		    	finish();
			}
	    });
	    
	    //medium level
	    Medium.setOnClickListener(new OnClickListener()
	    {
			public void onClick(View v) 
			{
				// Medium opens the drag-and-drop activity, while easy and hard each open their own
				// puzzle class.
				Intent in=new Intent(PuzzleLevel.this, DragandDropActivity.class);
				startActivity(in);
				finish();
			}
		});
	    
	    //easy level
	    easy.setOnClickListener(new OnClickListener()
	    {
			public void onClick(View v) {
				Intent in=new Intent(PuzzleLevel.this, Easypuzzle.class);
				startActivity(in);
				finish();
			}
		});
	    
	    //Hard level
	    Hard.setOnClickListener(new OnClickListener()
	    {
			public void onClick(View v) 
			{
				Intent in=new Intent(PuzzleLevel.this, Hardpuzzle.class);
				startActivity(in);
				finish();
			}
		});
	    
	    //share it
	    Share.setOnClickListener(new OnClickListener()
	    {
			
			public void onClick(View v) 
			{
				Intent msg = new Intent(Intent.ACTION_SEND);
				msg.setType("text/plain");
				// This share sets no subject, so only the text with the link reaches the chosen
				// app.
				String applink= "https://play.google.com/store/apps/details?id=com.example.memoryplus";
				msg.putExtra(Intent.EXTRA_TEXT, "Memo plus,\nDownload this app from here : \n"+applink);
				startActivity(Intent.createChooser(msg, "Share it via"));
			}
		});
	}
}
