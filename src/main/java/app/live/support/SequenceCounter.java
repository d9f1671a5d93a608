package app.live.support;

public class SequenceCounter {
}
