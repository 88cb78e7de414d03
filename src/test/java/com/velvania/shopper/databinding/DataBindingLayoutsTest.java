package com.velvania.shopper.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.model.LoginDataItem;
import com.velvania.storeexpress.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayoutsTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyMappedLayoutInflatesIntoTheBindingTheMapperNames() throws Exception {
        DataBinderMapper mapper = new com.velvania.shopper.DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int walked = 0;
        for (Field layout : R.layout.class.getFields()) {
            int layoutId = layout.getInt(null);
            if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != layoutId) {
                continue;
            }
            walked++;
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
                View plain = inflater.inflate(layoutId, new FrameLayout(context), false);
                assertEquals(mapper.getDataBinder(null, plain, layoutId).getClass(), binding.getClass());
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (Modifier.isPublic(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                            assertNotNull(field.getName(), field.get(binding));
                        }
                    }
                }
            } catch (Throwable t) {
                failures.add(layout.getName() + ": " + t);
            }
        }
        assertEquals(111, walked);
        assertEquals(new ArrayList<String>(), failures);
    }

    @Test
    public void loginFormShowsTheItemsEmailAfterExecutePendingBindings() throws Exception {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_login, null, false);
        LoginBinding binding = DataBindingUtil.bind(root);
        LoginDataItem item = new LoginDataItem();
        item.setEmail("demo@shop.example");

        binding.setLoginDataItem(item);
        binding.executePendingBindings();

        TextView email = binding.inputEditText;
        assertEquals("demo@shop.example", email.getText().toString());
    }
}
