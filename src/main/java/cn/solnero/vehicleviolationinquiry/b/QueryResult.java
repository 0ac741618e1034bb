/*
 * Immutable pair of a status code and a Car, built on ViolationQuery's worker thread and handed to
 * the callback on the main thread; code -1 always comes with a null car.
 */
package cn.solnero.vehicleviolationinquiry.b;

/**
 * 违章查询结果：code为0表示服务器已应答，car为其结果
 */
public class QueryResult {
	private int code;
	private Car car;

	public QueryResult(int code, Car car) {
		this.code = code;
		this.car = car;
	}

	public int getCode() {
		return code;
	}

	public Car getCar() {
		return car;
	}

	@Override
	public String toString() {
		return "QueryResult [code=" + code + ", car=" + car + "]";
	}
}
