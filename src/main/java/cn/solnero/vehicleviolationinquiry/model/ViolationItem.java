/*
 * Totals for one query city, computed once in the constructor from a car's complete violation
 * list; the getters only return the stored sums.
 */
package cn.solnero.vehicleviolationinquiry.model;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 一个查询城市的违章汇总：地点含有城市名的违章计入该城市
 */
public class ViolationItem {
	private String city;
	private int violationCount;
	private int score;
	private int money;

	public ViolationItem(String city, ArrayList violations) {
		this.city = city;
		// violations must not be null; an empty list leaves the count, score and money at zero.
		for (Iterator iterator = violations.iterator(); iterator.hasNext();) {
			ViolationHistory history = (ViolationHistory) iterator.next();
			// Substring match: place 上海市浦东新区世纪大道 counts for city 上海, so a single violation with
			// score 6 and money 200 gives count 1, score 6, money 200. Non-numeric score or money
			// throws NumberFormatException from the constructor.
			if (history.getPlace().contains(city)) {
				violationCount++;
				score += Integer.parseInt(history.getScore());
				money += Integer.parseInt(history.getMoney());
			}
		}
	}

	public String getCity() {
		return city;
	}

	public int getViolationCount() {
		return violationCount;
	}

	public int getScore() {
		return score;
	}

	public int getMoney() {
		return money;
	}
}
