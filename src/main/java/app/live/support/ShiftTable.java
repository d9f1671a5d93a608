package app.live.support;

public class ShiftTable {
}
