/*
 * Stores the car list as Java-serialized BLOBs in the car table and reads it back in id order.
 * saveViolations rewrites the whole table in one transaction, and queryViolations rebuilds the
 * objects, so the stored classes must stay serialization-compatible or reading fails.
 */
package cn.solnero.vehicleviolationinquiry.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 车辆的保存与读取，每辆车序列化后存于car表的BLOB中
 */
public class DatabaseQueries {

	public static ArrayList queryViolations(SQLiteDatabase db) {
		ArrayList cars = new ArrayList();
		// Ordering by the AUTOINCREMENT id returns cars in the order saveViolations inserted them;
		// ids keep growing across saves, which does not change that order.
		Cursor cursor = db.rawQuery("SELECT data FROM car ORDER BY id", null);
		try {
			while (cursor.moveToNext()) {
				cars.add(new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)))
						.readObject());
			}
		} catch (Exception e) {
			// One unreadable row aborts the whole read with a RuntimeException; the finally block
			// still closes the cursor.
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return cars;
	}

	/**
	 * 以列表替换已保存的车辆，保持顺序
	 */
	public static void saveViolations(SQLiteDatabase db, ArrayList cars) {
		db.beginTransaction();
		try {
			// Delete and reinsert happen inside the transaction, so a serialization failure leaves
			// the previous rows in place.
			db.delete("car", null, null);
			for (Iterator iterator = cars.iterator(); iterator.hasNext();) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				ObjectOutputStream out = new ObjectOutputStream(bytes);
				out.writeObject(iterator.next());
				out.close();
				ContentValues values = new ContentValues();
				values.put("data", bytes.toByteArray());
				db.insert("car", null, values);
			}
			db.setTransactionSuccessful();
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			db.endTransaction();
		}
	}
}
