/*
 * Keeps inserted rows in memory; query ignores selection and sort order, which the real provider
 * applies, and returns every row in insertion order.
 */
package com.android.providers.telephony;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's SMS provider (authority "sms"), which Robolectric lacks: it keeps the
 * rows inserted into it and answers a query with the asked columns of them.
 */
public class SmsProvider extends ContentProvider {
	private final List<ContentValues> rows = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		for (ContentValues row : rows) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.add(new ContentValues(values));
		return uri;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
