package com.braveto.swapp.query;

/**
 * 轮播广告查询参数，与 QueryArea 相同
 *
 */
public class QueryAdv extends QueryArea {
}
