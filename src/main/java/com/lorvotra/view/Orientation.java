/*
 * The axis OverscrollContainer tracks a drag along.
 */
package com.lorvotra.view;

public enum Orientation {
	Horizontal, Vertical
}
