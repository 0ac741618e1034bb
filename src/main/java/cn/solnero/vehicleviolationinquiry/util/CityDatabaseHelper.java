/*
 * Creates city.db at version 1 with province, city and car tables, and fills the first two from
 * cities.txt the first time the database is opened. openDatabase returns the writable database
 * that RegionDao and DatabaseQueries query, and getDbPath gives the path of its file.
 */
package cn.solnero.vehicleviolationinquiry.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 城市数据库：省份、城市和车辆表，省份与城市来自assets/cities.txt（每行一个省份，其后为其城市，以空格分隔）
 */
public class CityDatabaseHelper extends SQLiteOpenHelper {
	private static final String NAME = "city.db";
	private Context context;

	public CityDatabaseHelper(Context context) {
		super(context, NAME, null, 1);
		this.context = context;
	}

	public SQLiteDatabase openDatabase() {
		return getWritableDatabase();
	}

	public String getDbPath() {
		return context.getDatabasePath(NAME).getPath();
	}

	/**
	 * SQLiteOpenHelper calls this only when the file does not exist yet, inside a transaction it
	 * opens, so the RuntimeException thrown on a read failure rolls back the partly filled tables.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE province (id INTEGER PRIMARY KEY, name TEXT)");
		db.execSQL("CREATE TABLE city (id INTEGER PRIMARY KEY AUTOINCREMENT, province_id INTEGER, name TEXT)");
		db.execSQL("CREATE TABLE car (id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets()
					.open("cities.txt"), "UTF-8"));
			// Province ids follow line order starting at 1, which is why the province id is set
			// explicitly instead of auto-assigned; the city rows refer to it.
			int provinceId = 0;
			for (String line; (line = reader.readLine()) != null;) {
				// Trims the line and splits on runs of spaces, so "A  B C" gives province A with
				// cities B and C. An empty line still inserts a province with an empty name and
				// uses up an id.
				String[] names = line.trim().split(" +");
				provinceId++;
				ContentValues values = new ContentValues();
				values.put("id", provinceId);
				values.put("name", names[0]);
				db.insert("province", null, values);
				for (int i = 1; i < names.length; i++) {
					values = new ContentValues();
					values.put("province_id", provinceId);
					values.put("name", names[i]);
					db.insert("city", null, values);
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The version is fixed at 1, so an existing file is always kept as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
