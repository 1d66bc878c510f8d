/*
 * Plain response holder whose toBaseEntity copies state into the status code and msg into the
 * message of a new Result, leaving its payload unset.
 */
package net.eldazo.common.request.converter;

import java.io.Serializable;

import net.eldazo.common.model.Result;

/**
 * 统一返回实体
 *
 */
public class SimpleResponse implements Serializable {
    private static final long serialVersionUID = -1477609349345966116L;
    /**
     * 返回信息
     */
    public String msg;
    /**
     * 状态码
     */
    public int state;

    Result toBaseEntity() {
        Result result = new Result<>();
        result.setStatusCode(state);
        result.setMessage(msg);
        return result;
    }
}
