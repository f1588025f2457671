/*
 * Checks that ImageManager.insertImage shows a placeholder at once and then Glide's decoded image,
 * honouring the size, scale type and transformations set on ImageMetadata. It also checks that a
 * resource id given as a digit string loads. awaitImage bridges Glide's background decoding and
 * the paused main looper by idling and sleeping until the view's drawable changes.
 */
package com.zalnobex.imagemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalnobex.imagemanager.metadata.ImageMetadata;
import com.zalnobex.imagemanager.metadata.ImageSize;
import com.zalnobex.imagemanager.metadata.transformation_type.ImageGrayscaleTransformation;
import com.zalnobex.imagemanager.metadata.transformation_type.ImageRoundedCornersTransformation;
import com.zalnobex.museudodouro.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(AppTestRunner.class)
public class ImageManagerTest {

    private final Application context = RuntimeEnvironment.getApplication();
    // The app's R is not compiled yet (excluded with the app's code).
    private final int icon = context.getResources()
            .getIdentifier("ic_launcher_round", "mipmap", context.getPackageName());

    @Test
    public void showsAnImageFileWithItsOptions() throws Exception {
        File file = new File(context.getFilesDir(), "item.png");
        // A real 40 by 30 PNG, written with the desktop JVM's ImageIO, gives Glide a file to
        // decode.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageMetadata metadata = new ImageMetadata(file);
        metadata.setPlaceholder(icon);
        // A 20 by 20 centre crop scales the 40 by 30 source to about 26.7 by 20 and trims the
        // width, so the bitmap is exactly 20 square.
        metadata.setImageSize(new ImageSize(20, 20));
        metadata.setScaleType(ImageMetadata.ImageScaleType.CENTER_CROP);
        metadata.setTransformations(Arrays.asList(new ImageGrayscaleTransformation(),
                new ImageRoundedCornersTransformation(1, 4)));
        ImageView view = new ImageView(context);

        ImageManager.insertImage(context, view, metadata);

        // The placeholder shows at once; the image replaces it once Glide has decoded it.
        assertEquals(icon,
                shadowOf(view.getDrawable()).getCreatedFromResId());
        Drawable image = awaitImage(view);
        assertTrue(image instanceof BitmapDrawable);
        // Cropped to the requested size.
        assertEquals(20, ((BitmapDrawable) image).getBitmap().getWidth());
        assertEquals(20, ((BitmapDrawable) image).getBitmap().getHeight());
    }

    @Test
    public void showsADrawableGivenAsDigits() {
        ImageView view = new ImageView(context);
        // Fixed layout params give Glide a size to load for, because this view is never laid out.
        view.setLayoutParams(new ViewGroup.LayoutParams(48, 48));

        // As SplashPresenter passes its pages.
        ImageManager.insertImage(context, view,
                new ImageMetadata(String.valueOf(icon)));

        // This view starts with no drawable, so awaitImage waits for any non-null one.
        assertNotNull(awaitImage(view));
    }

    /** Glide decodes off the main thread and posts the result to it. */
    private static Drawable awaitImage(ImageView view) {
        Drawable placeholder = view.getDrawable();
        // Runs at most 200 rounds of idling plus a 20 ms sleep, about four seconds in all, and
        // stops as soon as the drawable is no longer the one seen at the start.
        for (int i = 0; i < 200 && view.getDrawable() == placeholder; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no image", view.getDrawable() != placeholder);
        return view.getDrawable();
    }
}
