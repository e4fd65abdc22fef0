/*
 * Global mutable state: both fields are static and read 0 until assigned.
 */
package iplay.suitme;

/**
 * Screen size in pixels, set by each screen's onCreate and read when it chooses its banner.
 */
public class Screen {
	public static int ScreenWidth;
	public static int ScreenHieght;
}
