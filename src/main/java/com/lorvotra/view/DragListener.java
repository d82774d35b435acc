package com.lorvotra.view;

/**
 * Told of the vertical drags CustomFrameLayout catches. direction 1 = finger moving up, 2 = down;
 * deltaY and velocityY are positive upward.
 */
public interface DragListener {

	void onDragStart();

	void onDrag(int direction, int deltaY);

	void onFling(int direction, int velocityY);

	void onDragEnd(int direction);
}
