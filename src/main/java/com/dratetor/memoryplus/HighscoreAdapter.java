package com.dratetor.memoryplus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows winner entries, one row per entry with its name and score, reusing row views.
 */
public class HighscoreAdapter extends ArrayAdapter {

	 private final Activity activity;
	 private final ArrayList list;

	 /**
	  * Row holder: ticker shows the name, quote the score.
	  */
	 protected static class winnerView {
	  protected TextView quote;
	  protected TextView ticker;
	 }

	 public HighscoreAdapter(Activity context, ArrayList list) {
	  super(context, R.layout.list_item , list);
	  this.activity = context;   
	  this.list = list;
	 }

	 @Override
	 public View getView(int position, View view, ViewGroup parent) {
	  winnerView winnervi;
	  // A row is inflated only when no recycled view is passed in; reused rows carry their holder
	  // in the tag.
	  if (view == null) {
	   LayoutInflater inflater = activity.getLayoutInflater();
	   view = inflater.inflate(R.layout.list_item, null);
	   winnervi = new winnerView();
	   winnervi.ticker = (TextView) view.findViewById(R.id.lblName);
	   winnervi.quote = (TextView) view.findViewById(R.id.lblScore);      
	                  
	   view.setTag(winnervi);
	  } else {
	   winnervi = (winnerView) view.getTag();     
	  }
	  winner currentStock = (winner) list.get(position);
	  winnervi.ticker.setText(currentStock.name.toString());
	  winnervi.quote.setText(currentStock.getScore().toString());


	  return view;
	 }
	}
