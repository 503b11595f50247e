/*
 * Public class with no fields or methods, so it carries no state or behavior.
 */
package com.valteno.toys.singsong;

public final class EmptyHolder {

}
