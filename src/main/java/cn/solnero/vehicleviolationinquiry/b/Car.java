/*
 * Serializable record for one car: identifiers, type, comma-joined query cities, violation list
 * and server error message. ViolationQuery fills it from a reply, DatabaseQueries stores it as a
 * BLOB and screens pass it in Intent extras, so every field must stay serializable.
 */
package cn.solnero.vehicleviolationinquiry.b;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 车辆及其违章信息；id为-1表示查询失败，原因在errorMessage
 */
public class Car implements Serializable {
	private int id;
	private String carNum;
	private String vin;
	private String engineNum;
	// 车型，0表示小车，1表示大车
	private int carType;
	// 查询城市，以逗号分隔
	private String cities;
	/**
	 * Raw list of ViolationHistory objects, as ViolationQuery fills it and ViolationItem sums it.
	 */
	private ArrayList violations;
	private String errorMessage;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCarNum() {
		return carNum;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getEngineNum() {
		return engineNum;
	}

	public void setEngineNum(String engineNum) {
		this.engineNum = engineNum;
	}

	public int getCarType() {
		return carType;
	}

	public void setCarType(int carType) {
		this.carType = carType;
	}

	/**
	 * 查询城市名列表，未设置时为null
	 */
	public ArrayList getCities() {
		// A null or empty string gives null, not an empty list, so callers must check. Each call
		// builds a new list: "上海,北京" gives [上海, 北京], and changing that list leaves the stored
		// string as it was. The split does not trim, so "上海, 北京" would keep the leading space on
		// the second name.
		if (TextUtils.isEmpty(cities)) {
			return null;
		}
		return new ArrayList(Arrays.asList(cities.split(",")));
	}

	/**
	 * Expects names joined by commas with no spaces, the form ViolationDetailFragment writes with
	 * TextUtils.join.
	 */
	public void setCities(String cities) {
		this.cities = cities;
	}

	public ArrayList getViolations() {
		return violations;
	}

	public void setViolations(ArrayList violations) {
		this.violations = violations;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
