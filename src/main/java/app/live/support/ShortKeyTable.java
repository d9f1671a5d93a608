package app.live.support;

public class ShortKeyTable {
}
