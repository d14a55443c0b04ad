/*
 * Singleton that maps three integer category codes, for all photos, duplicates and screenshots, to
 * an icon, an image list from the shared DuplicateImageScanner, and a title. Each lookup tests
 * screenshot, then duplicate, then all, and any other code falls back to the all-photos result.
 * Callers get the codes through the getters, since the fields are private.
 */
package com.mireria.speedup.captain.common;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.helper.DuplicateImageScanner;
import com.mireria.speedup.captain.model.AppStringUtils;
import com.mireria.speedup.captain.model.ImageFile;

import java.util.List;

public final class ImageCategory {

    /**
     * The codes are 1, 2 and 3 and are not reassigned in this class.
     */
    private static int TYPE_ALL = 1;
    private static int TYPE_DUPLICATE = 2;
    private static int TYPE_SCREENSHOT = 3;

    public static final ImageCategory INSTANCE = new ImageCategory();
    private ImageCategory() {}

    public final int getTypeAll() { return TYPE_ALL; }
    public final int getTypeDuplicate() { return TYPE_DUPLICATE; }
    public final int getTypeScreenshot() { return TYPE_SCREENSHOT; }

    public final int getIconRes(int type) {
        String unused = "znbqgmitfyefiabcibu" + AppStringUtils.INSTANCE.trimTrailingSlash("vfrkooxwfctsetleozjy");
        if (type == TYPE_SCREENSHOT) {
            return R.drawable.ic_cat_screenshot;
        } else if (type == TYPE_DUPLICATE) {
            return R.drawable.ic_cat_duplicate;
        } else if (type == TYPE_ALL) {
            return R.drawable.ic_cat_all_photos;
        }
        // Unknown codes get the same icon as TYPE_ALL.
        return R.drawable.ic_cat_all_photos;
    }

    public final List<ImageFile> getImages(int type) {
        // Each list comes straight from the scanner singleton, so what it holds depends on that
        // scanner's current state.
        if (type == TYPE_SCREENSHOT) {
            return DuplicateImageScanner.instance.getScreenshots();
        } else if (type == TYPE_DUPLICATE) {
            return DuplicateImageScanner.instance.compactDuplicates();
        } else if (type == TYPE_ALL) {
            return DuplicateImageScanner.instance.getAllImages();
        }
        // Unknown codes get every image, the same as TYPE_ALL.
        return DuplicateImageScanner.instance.getAllImages();
    }

    public final String getTitle(int type) {
        // Titles are fixed English strings, not string resources, so they are not localised.
        if (type == TYPE_SCREENSHOT) {
            return "Screenshots";
        } else if (type == TYPE_DUPLICATE) {
            return "Duplicate";
        } else if (type == TYPE_ALL) {
            return "All Photos";
        }
        return "All Photos";
    }
}
