/*
 * Declares an empty final class with no constants or members.
 */
package cn.solnero.vehicleviolationinquiry;

public final class AppConstants {
}
