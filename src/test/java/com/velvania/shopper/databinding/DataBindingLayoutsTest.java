/*
 * Inflates every layout the generated data-binding mapper knows, at a 360x640 dp phone size. For
 * each one it checks four things: DataBindingUtil yields the binding class the mapper names, every
 * public instance field of the binding is set, no shown text runs past the screen width, and no
 * shown text overlaps another. overlaps measures and lays out a plain inflation, and collectTexts
 * walks the tree adding up parent offsets into screen rectangles. Problems are gathered into one
 * list instead of failing fast, so a single run reports every broken layout. A second test checks
 * that a LoginDataItem's email reaches the login form once pending bindings are run.
 */
package com.velvania.shopper.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.velvania.shopper.model.LoginDataItem;
import com.velvania.storeexpress.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DataBindingLayoutsTest {

    /**
     * The app theme is applied so that theme attributes used by the layouts resolve during
     * inflation.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyMappedLayoutInflatesIntoTheBindingTheMapperNames() throws Exception {
        DataBinderMapper mapper = new com.velvania.shopper.DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int walked = 0;
        for (Field layout : R.layout.class.getFields()) {
            int layoutId = layout.getInt(null);
            // The mapper keys bound layouts by a "layout/<name>_0" tag. A layout whose tag does
            // not map back to its own id is not a data-binding layout and is skipped.
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != layoutId) {
                continue;
            }
            walked++;
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater(), layoutId, new FrameLayout(context), false);
                // A second, plain inflation supplies the view tree passed straight to the mapper,
                // and the tree that overlaps measures.
                View plain = inflater().inflate(layoutId, new FrameLayout(context), false);
                assertEquals(mapper.getDataBinder(null, plain, layoutId).getClass(), binding.getClass());
                failures.addAll(overlaps(layout.getName(), plain));
                // Walks from the generated class up to ViewDataBinding, so fields declared on both
                // the concrete binding and its abstract parent are checked.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                            // The field name is the assertion message, so a failure names the view
                            // that was not bound.
                            assertNotNull(field.getName(), field.get(binding));
                        }
                    }
                }
            } catch (Throwable t) {
                failures.add(layout.getName() + ": " + t);
            }
        }
        // Pins the number of bound layouts walked, so adding or dropping one, or a mapper that
        // stops matching, fails here.
        assertEquals(111, walked);
        assertEquals(new ArrayList<String>(), failures);
    }

    /** A new activity's inflater: a layout's map fragment (fragment_address_add_maps) joins its fragment manager once. */
    private static LayoutInflater inflater() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get().getLayoutInflater();
    }

    /** The layout laid out at phone size (360x640 dp): shown text views with text that overlap or pass its width. */
    private List<String> overlaps(String name, View root) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels for the bounds check: at density 2.0, for example, the width is
        // 720 px.
        int width = Math.round(360 * density);
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.round(640 * density), View.MeasureSpec.EXACTLY));
        // Layout assigns each view's left, top, width and height, which collectTexts reads.
        // Without this step every size would be zero and no text would be collected.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        List<TextView> texts = new ArrayList<>();
        List<Rect> rects = new ArrayList<>();
        collectTexts(root, 0, 0, texts, rects);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            // A rectangle starting left of 0 or ending right of the measured width is reported as
            // past the screen edge.
            if (rects.get(i).left < 0 || rects.get(i).right > width) {
                found.add(name + ": '" + texts.get(i).getText() + "' beyond the width " + rects.get(i));
            }
            // Starting j at i + 1 tests each pair of texts once, so an overlap is reported once
            // and not twice.
            for (int j = i + 1; j < texts.size(); j++) {
                if (Rect.intersects(rects.get(i), rects.get(j))) {
                    found.add(name + ": '" + texts.get(i).getText() + "' over '" + texts.get(j).getText() + "'");
                }
            }
        }
        return found;
    }

    private static void collectTexts(View view, int x, int y, List<TextView> texts, List<Rect> rects) {
        // A view that is not VISIBLE is dropped together with its whole subtree, so hidden text is
        // never compared.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Offsets add up down the tree: a view at left 10 inside a parent at screen x 20 ends up
        // at x 30.
        x += view.getLeft();
        y += view.getTop();
        // Text views with empty text or a zero size take up no visible space, so they are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getWidth() > 0 && view.getHeight() > 0) {
            texts.add((TextView) view);
            rects.add(new Rect(x, y, x + view.getWidth(), y + view.getHeight()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The parent's scroll is subtracted so scrolled children are placed where they
                // appear on screen.
                collectTexts(((ViewGroup) view).getChildAt(i), x - view.getScrollX(), y - view.getScrollY(), texts, rects);
            }
        }
    }

    @Test
    public void loginFormShowsTheItemsEmailAfterExecutePendingBindings() throws Exception {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_login, null, false);
        // DataBindingUtil.bind attaches a binding to a root that was inflated without the binding
        // utility.
        LoginBinding binding = DataBindingUtil.bind(root);
        LoginDataItem item = new LoginDataItem();
        item.setEmail("demo@shop.example");

        binding.setLoginDataItem(item);
        // Without this call the binding would apply the item on a later frame, and the email field
        // would still be empty when read.
        binding.executePendingBindings();

        TextView email = binding.inputEditText;
        assertEquals("demo@shop.example", email.getText().toString());
    }
}
