package com.melbelor.learn.korean.android.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConvertersTest {

	private final SinglishConverter converter = new SinglishConverter();

	@Test
	public void sinToUnIJoinsConsonantsAndVowels() {
		// a bare consonant takes the virama, "a" keeps the inherent vowel
		assertEquals("බල්ල", converter.sinToUnI("balla"));
		// long vowels before short ones, two-letter consonants before one-letter ones
		assertEquals("කා", converter.sinToUnI("kaa"));
		assertEquals("ත", converter.sinToUnI("tha"));
		assertEquals("ට", converter.sinToUnI("ta"));
		// a vowel that follows no consonant is a letter of its own
		assertEquals("අම්ම", converter.sinToUnI("amma"));
		assertEquals("අං", converter.sinToUnI("aq"));
	}

	@Test
	public void uniToSinSpellsSinhalaBack() {
		assertEquals("balla", converter.UniToSin("බල්ල"));
		assertEquals("kaa", converter.UniToSin("කා"));
		assertEquals("tha", converter.UniToSin("ත"));
		assertEquals("amma", converter.UniToSin("අම්ම"));
		assertEquals("kE", converter.UniToSin("කේ"));
	}

	@Test
	public void convertToViewGivesTheFontsKeys() {
		assertEquals("n,a,", LanConverterEngine.convertToView("බල්ල"));
		assertEquals("ld", LanConverterEngine.convertToView("කා"));
		// the e sign is written before its consonant
		assertEquals("fl", LanConverterEngine.convertToView("කෙ"));
		assertEquals("fld", LanConverterEngine.convertToView("කො"));
		// joined r and y
		assertEquals("l%", LanConverterEngine.convertToView("ක්\u200dර"));
		assertEquals("lH", LanConverterEngine.convertToView("ක්\u200dය"));
		// punctuation comes back as the font's own keys
		assertEquals("a\"b'", LanConverterEngine.convertToView("a,b."));
		assertEquals("^a&@ } b$", LanConverterEngine.convertToView("(a)? = b/"));
		// the ksha conjunct, alone and with a vowel sign, and nda with the e sign
		assertEquals("\u00cc", LanConverterEngine.convertToView("ක්\u200dෂ"));
		assertEquals("f\u00cc", LanConverterEngine.convertToView("ක්\u200dෂෙ"));
		assertEquals("f|", LanConverterEngine.convertToView("ඳෙ"));
	}
}
