/*
 * Holds a player's name and score as strings; only the score has accessors.
 */
package com.dratetor.memoryplus;

public class winner {
 String name;
 String score;
 
   public winner(String name, String score) {
	super();
	this.name = name;
	this.score = score;
}

   public String getScore() {
	return score;
}

public void setScore(String score) {
	this.score = score;
}
}
