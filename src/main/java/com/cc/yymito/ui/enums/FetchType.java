package com.cc.yymito.ui.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 注解代替 Enum 实现
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FetchType {
}
