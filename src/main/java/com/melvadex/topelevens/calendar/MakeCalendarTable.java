/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.melvadex.topelevens.calendar;

public class MakeCalendarTable {
}
