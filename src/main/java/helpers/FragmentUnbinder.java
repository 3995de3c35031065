/*
 * The constructor does all binding at once: it walks the target's class and superclasses, sets
 * each @BindView field to the view found in source and gives each @OnClick id a listener that
 * calls the method by reflection. The fields and views it touches are recorded so unbind undoes
 * exactly those, and unbind may run once.
 */
package helpers;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.Finder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds a screen's views (its @BindView fields) and clicks (its no-argument @OnClick methods) in the source
 * through the finder; unbind clears them again.
 */
public class FragmentUnbinder<T> implements Unbinder {
    private T target;
    private final List<Field> bound = new ArrayList<>();
    private final List<View> clicked = new ArrayList<>();

    public FragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        try {
            // Stops at Object, so members declared in superclasses are bound too.
            for (Class<?> type = target.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    BindView bind = field.getAnnotation(BindView.class);
                    if (bind == null) continue;
                    field.setAccessible(true);
                    // The last argument tells the finder which member the view is looked up for.
                    field.set(target, finder.findRequiredView(source, bind.value(), "field '" + field.getName() + "'"));
                    bound.add(field);
                }
                for (final Method method : type.getDeclaredMethods()) {
                    OnClick click = method.getAnnotation(OnClick.class);
                    if (click == null) continue;
                    method.setAccessible(true);
                    // One OnClick can list several ids; each gets its own listener.
                    for (int id : click.value()) {
                        View view = finder.findRequiredView(source, id, "method '" + method.getName() + "'");
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Invoked with no arguments on the current target; reflective
                                    // failures, including an exception thrown by the method
                                    // itself, surface as IllegalStateException.
                                    method.invoke(FragmentUnbinder.this.target);
                                } catch (ReflectiveOperationException e) {
                                    throw new IllegalStateException(e);
                                }
                            }
                        });
                        clicked.add(view);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void unbind() {
        // A second call throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        try {
            for (Field field : bound) field.set(target, null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // Listeners are removed as well, so later clicks call nothing.
        for (View view : clicked) view.setOnClickListener(null);
        target = null;
    }
}
