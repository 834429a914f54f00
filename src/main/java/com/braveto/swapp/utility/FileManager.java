/*
 * Builds the app's file directory under the common root path; both branches of the SD card check
 * return the same path.
 */
package com.braveto.swapp.utility;

/*
 * APP文件存储目录 
 */
public class FileManager {
	
	public static String getSaveFilePath() {
		if(CommonUtil.hasSDCard()) {
			return CommonUtil.getRootFilePath() + "com.braveto.swapp" + "/files/";
		} else {
			return CommonUtil.getRootFilePath() + "com.braveto.swapp" + "/files/";
		}
	}
}
