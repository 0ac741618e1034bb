/*
 * Receives a QueryResult on the main thread from ViolationQuery; implementers must also be a
 * Context, because queryViolation casts to one.
 */
package cn.solnero.vehicleviolationinquiry.util;

import cn.solnero.vehicleviolationinquiry.b.QueryResult;

public interface ViolationQueryCallback {
	public void onQueryResult(QueryResult result);
}
