package com.braveto.swapp.query;

import android.os.Parcelable;

/**
 * 查询参数接口
 *
 */
public interface Query extends Parcelable{

	
}
