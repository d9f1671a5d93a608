package app.live.support;

public class XorTable {
}
