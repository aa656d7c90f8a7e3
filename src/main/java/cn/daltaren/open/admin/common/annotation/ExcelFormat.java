/*
 * Runtime-visible field annotation carrying a dictionary type, an expression and a separator (a
 * comma unless set), for code that reads fields by reflection.
 */
package cn.daltaren.open.admin.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.FIELD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface ExcelFormat {

	/**
	 * 字典类型
	 */
	String dict() default "";

	/**
	 * 表达式formatter
	 */
	String expression() default "";

	/**
	 * 分隔符
	 */
	String separator() default ",";
}
