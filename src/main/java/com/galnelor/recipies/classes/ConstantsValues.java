/*
 * Holds mutable static fields that any class can read and write: the composed-recipe image bytes,
 * the picked-image flag, the header text and the fragment status.
 */
package com.galnelor.recipies.classes;

public class ConstantsValues {
	public static byte[] IMAGE_BYTES;
	public static int IMAGE_SET=0;
	public static String COMPOSE_RECIPE_PICTURE_PATH="empty";
	public static String HEADER="Recipe";
	
	public static String fragmentStatus="HOME";
}
