/*
 * Supplies rows for the high-score list: each row is inflated from list_item once, its name and
 * score views are cached in a tag holder, and they are filled from the winner at that position.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class HighscoreAdapter extends ArrayAdapter {

	 private final Activity activity;
	 private final ArrayList list;

	 /**
	  * Row holder for the name and score views.
	  */
	 protected static class winnerView {
	  protected TextView score;
	  protected TextView name;
	 }

	 /**
	  * The same list is kept here and given to ArrayAdapter, so getView reads the very entries the
	  * adapter counts.
	  */
	 public HighscoreAdapter(Activity context, ArrayList list) {
	  super(context, R.layout.list_item , list);
	  this.activity = context;   
	  this.list = list;
	 }

	 @Override
	 public View getView(int position, View view, ViewGroup parent) {
	  winnerView holder;
	  // A recycled row already carries its holder in the tag, so only new rows pay for inflation
	  // and view lookups.
	  if (view == null) {
	   LayoutInflater inflater = activity.getLayoutInflater();
	   view = inflater.inflate(R.layout.list_item, null);
	   holder = new winnerView();
	   holder.name = (TextView) view.findViewById(R.id.lblName);
	   holder.score = (TextView) view.findViewById(R.id.lblScore);      
	                  
	   view.setTag(holder);
	  } else {
	   holder = (winnerView) view.getTag();     
	  }
	  winner currentWinner = (winner) list.get(position);
	  holder.name.setText(currentWinner.name);
	  holder.score.setText(currentWinner.getScore());


	  return view;
	 }
	}
