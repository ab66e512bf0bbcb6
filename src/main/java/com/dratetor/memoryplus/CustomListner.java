/*
 * Click handler that opens the Memory activity with three values stored beforehand through its
 * setters, passes them as extras, and then finishes the activity it was built with so that screen
 * leaves the back stack.
 */
package com.dratetor.memoryplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class CustomListner implements View.OnClickListener{

	private Activity activity;
	private int totalNumbers;
	private int totalGames;
	private int levels=0;
	
public CustomListner(Activity act)
{
	activity =act;
}

@Override
public void onClick(View v) {

	Intent i=new Intent(activity, Memory.class);
	Bundle b=new Bundle();

	// Extra "level" carries totalNumbers and "value" carries totalGames, while "totallevels" stays
	// 0 unless setLevels ran.
	b.putInt("level", totalNumbers);
	i.putExtras(b);
	b.putInt("value", totalGames);
	i.putExtras(b);
	
	b.putInt("totallevels",levels);
	i.putExtras(b);	
	activity.startActivity(i);
	activity.finish();
}
public int getTotalGames() {
	return totalGames;
}
public void setTotalGames(int totalGames) {
	this.totalGames = totalGames;
}
public int getLevels() {
	return levels;
}
public void setLevels(int levels) {
	this.levels = levels;
}
public int getTotalNumbers() {
	return totalNumbers;
}
public void setTotalNumbers(int totalNumbers) {
	this.totalNumbers = totalNumbers;
}

	
	
	
}
