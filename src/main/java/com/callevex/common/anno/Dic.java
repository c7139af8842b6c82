package com.callevex.common.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * 字典标识注解
 * </p>
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Dic {

    /**
     * 唯一标识 默认使用value
     */
    String code() default "";

    /**
     * 字典名称
     */
    String value();

    /**
     * 描述
     */
    String description() default "";

}
