package app.util;

/**
 * 占位类型, 仅用于区分构造器
 */
public abstract class Placeholder2 {}
