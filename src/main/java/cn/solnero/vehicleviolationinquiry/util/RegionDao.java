/*
 * Reads the province and city rows that CityDatabaseHelper loads, each in insertion order.
 * queryProvinces returns Province objects carrying the ids that queryCities expects.
 */
package cn.solnero.vehicleviolationinquiry.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.solnero.vehicleviolationinquiry.model.City;
import cn.solnero.vehicleviolationinquiry.model.Province;

import java.util.ArrayList;

/**
 * 省份和城市的查询
 */
public class RegionDao {

	public static ArrayList queryProvinces(SQLiteDatabase db) {
		ArrayList provinces = new ArrayList();
		Cursor cursor = db.rawQuery("SELECT id, name FROM province ORDER BY id", null);
		while (cursor.moveToNext()) {
			provinces.add(new Province(cursor.getInt(0), cursor.getString(1)));
		}
		cursor.close();
		return provinces;
	}

	/**
	 * The id is bound as a string argument, and an unknown id returns an empty list. Ordering by
	 * city id keeps the order the cities have on their line in cities.txt.
	 */
	public static ArrayList queryCities(SQLiteDatabase db, int provinceId) {
		ArrayList cities = new ArrayList();
		Cursor cursor = db.rawQuery("SELECT name FROM city WHERE province_id = ? ORDER BY id",
				new String[] { String.valueOf(provinceId) });
		while (cursor.moveToNext()) {
			cities.add(new City(cursor.getString(0)));
		}
		cursor.close();
		return cities;
	}
}
