// Stand-in for the maker's base library, which no registry serves (see README).
package com.example.tomasyb.baselib.net.entity;

import java.util.List;

/**
 * The server's answer: a code (0 is success), a message and a list of data.
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private List<T> datas;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getDatas() {
        return datas;
    }
}
