package com.melbelor.learn.korean.android.model;

/**
 * One row of a word table: its id, the English word, the Sinhala or Korean word and the status.
 */
public class Bean {
	private int id;
	private String english;
	private String word;
	private String status;

	public Bean (int id, String english, String word, String status) {
		this.id = id;
		this.english = english;
		this.word = word;
		this.status = status;
	}

	public int getId() {
		return id;
	}

	public String getEnglish() {
		return english;
	}

	public String getWord() {
		return word;
	}

	public String getStatus() {
		return status;
	}
}
