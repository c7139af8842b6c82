package com.callevex.common.interfaces;

/**
 * <p>
 * 字典接口 所有使用字典的类都需要实现此接口
 * </p>
 **/
public interface IDic {

    /**
     * 获取文本值
     *
     * @return 返回文本值
     */
    String text();

}
