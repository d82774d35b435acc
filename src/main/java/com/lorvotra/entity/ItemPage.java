/*
 * Holds one page of items with its app's rating breakdown, comment count and score. Callers fill
 * the public fields directly; each reset method zeroes exactly one counter and setScore replaces
 * the score.
 */
package com.lorvotra.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of items with the rating counts and score of its app.
 */
public class ItemPage<T> {

	public List<T> items = new ArrayList<T>();
	public int totalCount;
	public int fiveStarCount;
	public int fourStarCount;
	public int threeStarCount;
	public int twoStarCount;
	public int oneStarCount;
	public int commentCount;
	/**
	 * Stays null until setScore or a direct assignment sets it.
	 */
	public String score;

	public void resetTotalCount() {
		totalCount = 0;
	}

	public void resetFiveStarCount() {
		fiveStarCount = 0;
	}

	public void resetFourStarCount() {
		fourStarCount = 0;
	}

	public void resetThreeStarCount() {
		threeStarCount = 0;
	}

	public void resetTwoStarCount() {
		twoStarCount = 0;
	}

	public void resetOneStarCount() {
		oneStarCount = 0;
	}

	public void resetCommentCount() {
		commentCount = 0;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
