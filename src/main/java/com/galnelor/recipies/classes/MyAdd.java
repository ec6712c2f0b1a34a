package com.galnelor.recipies.classes;

/**
 * Holder for the app's ads. MainActivity creates one; the ad SDK is only a stand-in here, so it
 * has nothing to show.
 */
public class MyAdd {
}
