/*
 * One province row as RegionDao reads it; the id is the value to pass to RegionDao.queryCities.
 */
package cn.solnero.vehicleviolationinquiry.model;

/**
 * 省份，城市数据库中的一行
 */
public class Province {
	private int id;
	private String name;

	public Province(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
