package app.core;

// 抽象时间源
public interface TimeSource { long getTime(); }
