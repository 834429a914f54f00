/*
 * Holds one call outcome as a code and a text payload. The values are set only through
 * getResponse, since the class has no setters.
 */
package com.braveto.swapp.loader;

/**
 * 一次接口调用的结果：code 1 成功（data 为返回内容），code 0 失败（data 为错误信息）。
 */
public class RESTLoaderResponse {
    private int code;
    private String data;

    public static RESTLoaderResponse getResponse(int code, String data) {
        RESTLoaderResponse response = new RESTLoaderResponse();
        response.code = code;
        response.data = data;
        return response;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        // A null data prints as data=null, because string concatenation turns null into that text.
        return "RESTLoaderResponse{code=" + code + ", data=" + data + "}";
    }
}
