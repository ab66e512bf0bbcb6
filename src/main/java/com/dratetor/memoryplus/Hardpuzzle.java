package com.dratetor.memoryplus;

/**
 * The 5x5 sliding puzzle: DragandDropActivity's game on a larger board.
 */
public class Hardpuzzle extends DragandDropActivity {

	public Hardpuzzle() {
		size = 5;
		layout = R.layout.hardpuzzle;
	}
}
