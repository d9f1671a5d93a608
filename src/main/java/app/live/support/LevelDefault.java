package app.live.support;

// Holder of the level that BookMarksErrorListener.updateLevel falls back to.
public class LevelDefault {
    public static int value;
}
