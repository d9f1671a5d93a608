package app.live.support;

// Type of the instances that the listeners look up by reflection; no member of it is called.
public class ReflectiveHolder {
}
