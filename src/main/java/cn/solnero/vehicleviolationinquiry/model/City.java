/*
 * Holds only the name of one city row read by RegionDao; the row's id and province id are not
 * kept.
 */
package cn.solnero.vehicleviolationinquiry.model;

/**
 * 城市，城市数据库中的一行
 */
public class City {
	private String name;

	public City(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
