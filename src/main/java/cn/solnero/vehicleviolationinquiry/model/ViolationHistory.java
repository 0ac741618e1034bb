/*
 * Serializable record of one violation, with every field kept as the string the server sent.
 * ViolationItem parses money and score with Integer.parseInt, so those two must be integer text,
 * and it matches place against city names by substring.
 */
package cn.solnero.vehicleviolationinquiry.model;

import java.io.Serializable;

/**
 * 一条违章记录
 */
public class ViolationHistory implements Serializable {
	private String time;
	private String place;
	private String info;
	private String money;
	private String score;

	public ViolationHistory(String time, String place, String info, String money, String score) {
		this.time = time;
		this.place = place;
		this.info = info;
		this.money = money;
		this.score = score;
	}

	public String getTime() {
		return time;
	}

	public String getPlace() {
		return place;
	}

	public String getInfo() {
		return info;
	}

	public String getMoney() {
		return money;
	}

	public String getScore() {
		return score;
	}
}
