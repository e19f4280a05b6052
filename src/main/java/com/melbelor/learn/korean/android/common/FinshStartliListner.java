/*
 * Callback pair around a long initialization: start() before the work begins, done() after it
 * ends.
 */
package com.melbelor.learn.korean.android.common;

public interface FinshStartliListner {

	/**
	 * This method will execute after completing all executions
	 */
	public void done();
	
	/**
	 * This method will execute before executions
	 */
	public void start();
}
