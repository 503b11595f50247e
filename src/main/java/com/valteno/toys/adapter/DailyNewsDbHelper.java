/*
 * Opens the daily_news table. onCreate builds it and seeds two identical unread rows that point at
 * a bundled asset page, each stamped with the current time in milliseconds. onUpgrade is empty, so
 * a version change keeps existing rows as they are.
 */
package com.valteno.toys.adapter;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Date;

public final class DailyNewsDbHelper extends SQLiteOpenHelper {
	protected DailyNewsDbHelper() {
		// The name passed is null, which SQLiteOpenHelper treats as a request for an in-memory
		// database at version 1.
		super(null, null, 1, new SQLiteDatabase.OpenParams.Builder().build());
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE daily_news"
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "name TEXT, "
				+ "url TEXT, "
				+ "status TEXT, "
				+ "created_time LONG"
				+ ");");
		db.execSQL("insert into daily_news (name,url, status, created_time) values ('测试测试吧，呵呵','file:///android_asset/sohu.htm', 'unread', "
				+ (new Date().getTime()) + ");");
		db.execSQL("insert into daily_news (name,url, status, created_time) values ('测试测试吧，呵呵','file:///android_asset/sohu.htm', 'unread', "
				+ (new Date().getTime()) + ");");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
