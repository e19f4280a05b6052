/*
 * Declares an empty public class with no fields or methods.
 */
package com.melbelor.learn.korean.android.widget;

public class ListProvider
{
}
