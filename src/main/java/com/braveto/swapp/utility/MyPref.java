/*
 * AndroidAnnotations shared preferences holding the location city and the current version.
 */
package com.braveto.swapp.utility;

import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref
public interface MyPref {
	String locationCity();
	String currentVersion(); //当前版本号
}
