package app.live.support;

// Holder of the level above which BookMarksErrorListener.updateLevel keeps a new level.
public class LevelThreshold {
    public static int value;
}
