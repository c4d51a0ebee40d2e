/*
 * Environment codes kept as plain int constants rather than an enum, so the compiler does not
 * reject unrelated ints.
 */
package com.brireno.moneyfeed.module.share;

/**
 * 开发环境：1 测试环境：3  UAT：5  生产环境：6
 */
public class EnvType {
    public static final int DEVELOP1 = 1;
    public static final int TEST1 = 3;
    public static final int PRODUCT=6;
    public static final int UAT=5;
}
