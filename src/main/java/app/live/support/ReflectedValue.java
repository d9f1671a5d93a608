package app.live.support;

// The type of the static field that FeedbackResponseListener.readReflectedValue() reads by reflection.
public class ReflectedValue {
}
