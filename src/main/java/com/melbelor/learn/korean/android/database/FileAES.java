/*
 * decrypt stands in for the cipher of the dictionary assets: it hands the stream on as it is, and
 * the assets shipped here are empty placeholders. backupDB does its work for real.
 */
package com.melbelor.learn.korean.android.database;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class FileAES {
	private static final String DB_PATH = "data/com.melbelor.learn.korean.android/databases/dictionary.db";

	public static InputStream decrypt(InputStream inputStream)
			throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
		return inputStream;
	}

	/**
	 * Copies the app's database file to external storage, under the same name.
	 */
	public static void backupDB() throws IOException {
		File current = new File(Environment.getDataDirectory(), DB_PATH);
		File backup = new File(Environment.getExternalStorageDirectory(), current.getName());
		try (InputStream in = new FileInputStream(current);
				OutputStream out = new FileOutputStream(backup)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		}
	}
}
