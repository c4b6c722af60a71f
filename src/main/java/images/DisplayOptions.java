/*
 * Fields are set on a builder instance. The copying constructor turns them into a
 * DisplayImageOptions, which ImageLoader hands to the library.
 */
package images;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * How a picture is shown: filled in as a builder, then copied into the image loader's options.
 */
public final class DisplayOptions {
    public boolean cacheInMemory;
    public boolean cacheOnDisk;
    public BitmapDisplayer displayer;
    public final DisplayImageOptions options;

    public DisplayOptions() {
        options = null;
    }

    public DisplayOptions(DisplayOptions builder) {
        // The builder's values are copied, so later changes to the builder don't reach this
        // instance.
        cacheInMemory = builder.cacheInMemory;
        cacheOnDisk = builder.cacheOnDisk;
        displayer = builder.displayer;
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .cacheInMemory(cacheInMemory).cacheOnDisk(cacheOnDisk);
        // Without a displayer, the library's default display is kept.
        if (displayer != null) {
            options.displayer(displayer);
        }
        this.options = options.build();
    }
}
