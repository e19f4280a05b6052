/*
 * Holds one dictionary entry: a label plus two string lists, kept by reference (not copied) and
 * exposed through plain getters and setters.
 */
package com.melbelor.learn.korean.android.model;

import java.util.ArrayList;

public class AdapterBean {
	private String label;
	/**
	 * The data source fills this list with English words and sets the label to the Sinhala word.
	 */
	private ArrayList<String> sinhala;
	private ArrayList<String> korean;

	public AdapterBean (String label, ArrayList<String> sinhala, ArrayList<String> korean) {
		this.label = label;
		this.sinhala = sinhala;
		this.korean = korean;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public ArrayList<String> getSinhala() {
		return sinhala;
	}

	public void setSinhala(ArrayList<String> sinhala) {
		this.sinhala = sinhala;
	}

	public ArrayList<String> getKorean() {
		return korean;
	}

	public void setKorean(ArrayList<String> korean) {
		this.korean = korean;
	}
}
