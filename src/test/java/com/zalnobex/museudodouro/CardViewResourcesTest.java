package com.zalnobex.museudodouro;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.cardview.R;
import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** androidx.cardview's R is the project's own, with ids that public.xml pins. */
@RunWith(AppTestRunner.class)
public class CardViewResourcesTest {

    @Test
    public void cardViewIdsNameCardViewResources() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("cardview_light_background",
                resources.getResourceEntryName(R.color.cardview_light_background));
        assertEquals("cardBackgroundColor", resources.getResourceEntryName(R.attr.cardBackgroundColor));
        assertEquals("cardview_default_radius",
                resources.getResourceEntryName(R.dimen.cardview_default_radius));
        assertEquals("CardView", resources.getResourceEntryName(R.style.CardView));
    }

    @Test
    public void cardViewWithoutAColourTakesItsStyles() {
        Application context = RuntimeEnvironment.getApplication();
        assertEquals(Color.WHITE, context.getColor(R.color.cardview_light_background));
        // On API 23+ cardview's own CardView style sets the colour to the theme's
        // android:colorBackgroundFloating (white only if the theme makes it so; SDK 35's light
        // Material theme gives system_neutral1_50).
        TypedValue floating = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackgroundFloating, floating, true);
        CardView card = new CardView(context);
        assertEquals(floating.data, card.getCardBackgroundColor().getDefaultColor());
    }
}
