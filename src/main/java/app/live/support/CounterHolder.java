package app.live.support;

public class CounterHolder {
	public static int mappedTaskCount = 0;
}
