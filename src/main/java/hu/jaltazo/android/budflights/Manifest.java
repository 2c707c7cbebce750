/*
 * Holds one permission name string as a constant nested under permission.
 */
package hu.jaltazo.android.budflights;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "hu.jaltazo.android.budflights.permission.C2D_MESSAGE";
	}
}
