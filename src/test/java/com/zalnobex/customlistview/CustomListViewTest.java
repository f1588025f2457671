/*
 * Checks that CustomListView builds one item view per listener position into its vertical or
 * horizontal content layout, rebinds a single position on request, moves the items when the
 * orientation changes, and reads orientation and over-scroll mode from XML attributes. showItems
 * installs a listener over the shared items list and asks for a full rebuild, and layout gives the
 * views real bounds.
 */
package com.zalnobex.customlistview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnobex.museudodouro.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class CustomListViewTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * A mutable copy, because the first test replaces an element and a List.of list rejects set.
     */
    private final List<String> items = new ArrayList<>(List.of("one", "two", "three"));

    @Test
    public void laysOutItsItemsInEitherOrientation() {
        CustomListView list = new CustomListView(context);
        showItems(list);
        ViewGroup vertical = list.findViewById(R.id.view_custom_list_vertical_content_layout);
        ViewGroup horizontal = list.findViewById(R.id.view_custom_list_horizontal_content_layout);
        assertEquals(3, vertical.getChildCount());
        assertEquals("three", ((TextView) vertical.getChildAt(2)).getText());
        layout(list);
        // Stacked vertically, each item starts where the one above it ends.
        assertEquals(vertical.getChildAt(0).getBottom(), vertical.getChildAt(1).getTop());

        items.set(1, "TWO");
        list.notifyItemDataChanged(1);
        assertEquals("TWO", ((TextView) vertical.getChildAt(1)).getText());

        list.setListOrientation(CustomListView.HORIZONTAL);
        // The items move out of the vertical layout into the horizontal one, and the vertical
        // scroll view is hidden.
        assertEquals(0, vertical.getChildCount());
        assertEquals(3, horizontal.getChildCount());
        assertEquals(View.GONE,
                list.findViewById(R.id.view_custom_list_vertical_scroll_view).getVisibility());
        layout(list);
        assertEquals(horizontal.getChildAt(0).getRight(), horizontal.getChildAt(1).getLeft());
    }

    @Test
    public void readsItsAttributes() {
        // As view_select_version declares its languages list.
        CustomListView list = new CustomListView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.clv_orientation, "horizontal")
                .addAttribute(R.attr.clv_overScrollMode, "never").build());
        assertEquals(CustomListView.HORIZONTAL, list.getListOrientation());
        // The strings "horizontal" and "never" resolve to the view's constants, and the mode is
        // passed on to the horizontal scroll view.
        assertEquals(CustomListView.OVER_SCROLL_NEVER, list.getListOverScrollMode());
        assertEquals(View.OVER_SCROLL_NEVER,
                list.findViewById(R.id.view_custom_list_horizontal_scroll_view).getOverScrollMode());
        showItems(list);
        assertEquals(3, ((ViewGroup) list.findViewById(
                R.id.view_custom_list_horizontal_content_layout)).getChildCount());
    }

    private void showItems(CustomListView list) {
        list.setOnCustomListListener(new CustomListView.OnCustomListListener() {
            @Override
            public int getListSize() {
                return items.size();
            }

            @Override
            public int getLayoutId() {
                // The platform layout is a single TextView, which the casts in bindData and in the
                // assertions rely on.
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void bindData(View view, int position) {
                ((TextView) view).setText(items.get(position));
            }
        });
        list.notifyDataChanged();
    }

    private static void layout(View view) {
        // An exact 480 by 800 measure followed by layout gives the children the positions that the
        // edge comparisons check.
        view.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
