package images;

import android.widget.ImageView;

/**
 * Shows "drawable://<id>" and "file://<path>" pictures through Universal Image Loader, which
 * startup.AppInitializer sets up.
 */
public final class ImageLoader {
    public static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void displayImage(String uri, ImageView view, DisplayOptions options) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, view, options.options);
    }
}
