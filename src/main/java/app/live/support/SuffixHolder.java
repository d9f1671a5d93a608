package app.live.support;

public class SuffixHolder {
}
