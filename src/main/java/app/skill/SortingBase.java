/*
 * A type with two constructors, one taking an Engine, and neither stores anything.
 */
package app.skill;

import app.sort.Engine;

public class SortingBase {
	public SortingBase() {
	}

	public SortingBase(Engine engine) {
	}
}
