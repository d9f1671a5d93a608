package support;

import app.live.support.ImageVisibilityManager;

// Holds the one ImageVisibilityManager that NewImageManagerFactory creates lazily.
public class ImageManagerHolder {
    public static ImageVisibilityManager instance;
}
