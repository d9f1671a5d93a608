package app.live.support;

// Holder of the level that BookMarksErrorListener.updateLevel keeps.
public class LevelState {
    public static int value;
}
