/*
 * Reads the generated binder mapper sources and extracts each layout tag with the binding class
 * its branch returns. Each layout is inflated, bound through DataBindingUtil, and checked for the
 * expected class and for a view in every final View field of the binding. A first
 * executePendingBindings with no variables set must succeed or fail only in the ways allowed
 * below. The counter makes the test fail when the pattern matches nothing, instead of passing
 * without checking anything.
 */
package com.ixtevik.android.tripplanner.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Inflates every layout that the binder mappers map, and binds it through DataBindingUtil and the
 * mappers to the class its mapper names.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBoundLayoutsTest {

    /**
     * Resolved against src/main/java relative to the working directory, so the test must run from
     * the module directory.
     */
    private static final String[] MAPPERS = {
            "com/ixtevik/android/tripplanner/AppDataBinderMapper.java",
            "com/elrilin/android/tripkit/booking/ui/BookingDataBinderMapper.java",
            "elrilin/calendarselector/DataBinderMapperImpl.java",
    };
    /** station_map: the PDF view it holds needs pdfium's PdfiumCore, which the build lacks yet. */
    private static final List<String> NOT_YET = Arrays.asList("station_map");
    /**
     * Matches a branch such as "layout/foo_0".equals(tag)) { return new FooBindingImpl( and skips
     * any // comment lines before the return. Group 1 is the layout name; group 2 is the class
     * name, bare or qualified.
     */
    private static final Pattern CASE = Pattern.compile(
            "\"layout/(\\w+)_0\"\\.equals\\(tag\\)\\)\\s*\\{\\s*(?://[^\\n]*\\n\\s*)*return new ([\\w.]+)\\(");

    @Test
    public void everyMappedLayoutInflatesAndFillsEverySlotOfItsBinding() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        int checked = 0;
        for (String mapper : MAPPERS) {
            String source = new String(Files.readAllBytes(Paths.get("src/main/java", mapper)),
                    StandardCharsets.UTF_8);
            Matcher m = CASE.matcher(source);
            while (m.find()) {
                String layout = m.group(1);
                String bindingClass = qualify(m.group(2), mapper, source);
                if (NOT_YET.contains(layout)) {
                    continue;
                }
                // Looks up the mapper's layout name as an R.layout field by reflection; a name
                // with no resource fails here with NoSuchFieldException.
                int layoutId = R.layout.class.getField(layout).getInt(null);
                LayoutInflater inflater = fragmentsAsFrames(context);
                ViewGroup parent = new FrameLayout(context);
                inflater.inflate(layoutId, parent, true);
                // Views whose tag starts with this prefix are the layout's roots. More than one
                // such direct child of the parent means a <merge> layout.
                String tag = "layout/" + layout + "_";
                List<View> roots = new ArrayList<>();
                for (int i = 0; i < parent.getChildCount(); i++) {
                    Object childTag = parent.getChildAt(i).getTag();
                    if (childTag instanceof String && ((String) childTag).startsWith(tag)) {
                        roots.add(parent.getChildAt(i));
                    }
                }
                ViewDataBinding binding;
                if (roots.size() > 1) {
                    // A <merge> layout: its binding takes every root view.
                    binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), true);
                } else {
                    // bind(root) reads this tag to choose the binding class through the mappers,
                    // so the class check below also tests that resolution.
                    View root = findTagged(parent, tag + "0");
                    assertNotNull(layout + ": no view carries the layout's tag", root);
                    binding = DataBindingUtil.bind(root);
                    assertSame(layout, root, binding.getRoot());
                }
                assertEquals(layout, bindingClass, binding.getClass().getName());
                // Walks from the binding class up to ViewDataBinding, so slots in both the
                // generated base class and its Impl subclass are checked. Only final instance View
                // fields count, and those are assigned once during construction.
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (View.class.isAssignableFrom(f.getType()) && Modifier.isFinal(f.getModifiers())
                                && !Modifier.isStatic(f.getModifiers())) {
                            f.setAccessible(true);
                            assertNotNull(layout + ": no view for " + f.getName(), f.get(binding));
                        }
                    }
                }
                // A first pass with no variables set goes through every null branch; a list
                // bound through the collection adapter refuses to bind without its item binding,
                // and an adapter or a view that reads its value (setFavoriteIcon, setSegments) needs it set.
                try {
                    binding.executePendingBindings();
                } catch (IllegalArgumentException e) {
                    // (a pager's adapter names it onItemBind)
                    assertTrue(layout, e.getMessage().matches("(itemBinding|onItemBind) must not be null"));
                } catch (NullPointerException | android.content.res.Resources.NotFoundException e) {
                    // An adapter or view handed the unset value (null, or resource id 0), or a
                    // Kotlin setter refusing null.
                    assertTrue(layout, readsItsValue(e, binding)
                            || String.valueOf(e.getMessage()).startsWith("Parameter specified as non-null is null"));
                }
                checked++;
            }
        }
        assertTrue("no mapped binding is in the build", checked > 0);
    }

    /** The null came from an adapter or a view that the binding handed the unset value to. */
    private static boolean readsItsValue(RuntimeException e, ViewDataBinding binding) {
        // Frame 0 is where the exception was thrown, and each frame i was called by frame i+1. So
        // the first frame of the binding class is found, and trace[i-1] is the call it made.
        // Example: [SomeView.setSegments, XBindingImpl.executeBindings, ...] matches at i=1, and
        // trace[0] ends in View, so the result is true. If the binding class is absent from the
        // trace, the result is false.
        StackTraceElement[] trace = e.getStackTrace();
        for (int i = 1; i < trace.length; i++) {
            if (trace[i].getClassName().equals(binding.getClass().getName())) {
                String adapter = trace[i - 1].getClassName();
                return adapter.endsWith("BindingAdapters") || adapter.endsWith("View") || adapter.endsWith("Binder");
            }
        }
        return false;
    }

    /**
     * A <fragment> tag needs a host activity and its fragment's class; it holds no binding slot,
     * so it is inflated here as the frame it would sit in.
     */
    private static LayoutInflater fragmentsAsFrames(Context context) {
        // cloneInContext gives this test its own inflater, so the Factory2 is not set on the
        // context's shared inflater, which accepts only one factory.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                // Returning null for every other tag leaves it to the inflater's default creation.
                return "fragment".equals(name) ? new FrameLayout(c, attrs) : null;
            }

            @Override
            public View onCreateView(String name, Context c, AttributeSet attrs) {
                return onCreateView(null, name, c, attrs);
            }
        });
        return inflater;
    }

    /**
     * Depth-first search for the first view whose tag equals the given string, the starting view
     * included; returns null if there is none.
     */
    private static View findTagged(View view, String tag) {
        if (tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findTagged(group.getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Gives the full class name. A dotted name is kept as it is, and a bare name is resolved from
     * the mapper's import of it. Otherwise the name goes in the mapper's own package, taken from
     * its path: FooBindingImpl with no import in
     * elrilin/calendarselector/DataBinderMapperImpl.java becomes
     * elrilin.calendarselector.FooBindingImpl.
     */
    private static String qualify(String name, String mapper, String source) {
        if (name.contains(".")) {
            return name;
        }
        Matcher imported = Pattern.compile("import ([\\w.]+\\." + name + ");").matcher(source);
        if (imported.find()) {
            return imported.group(1);
        }
        return mapper.substring(0, mapper.lastIndexOf('/')).replace('/', '.') + "." + name;
    }
}
