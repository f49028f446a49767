/*
 * Lazily creates a view binding for a fragment and drops it once the fragment's view lifecycle is
 * destroyed. The first getValue call registers the single shared observer on that view lifecycle
 * and builds the binding through viewBinder; later calls return the cached instance. On destroy,
 * the observer unregisters itself and clears the cache on a later main-thread turn, so the next
 * access builds a fresh binding for the new view.
 */
package com.elrelin.photo.enhanceimage.viewbinding;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * 按需为Fragment创建view binding，并在Fragment的view销毁后将其清除，以免造成内存泄露。
 */
public final class FragmentViewBindingProperty {
    public final Function1<Fragment, ViewBinding> viewBinder;

    public ViewBinding binding;

    public final BindingLifecycleObserver lifecycleObserver;

    public FragmentViewBindingProperty(Function1<Fragment, ViewBinding> viewBinder) {
        this.viewBinder = viewBinder;
        this.lifecycleObserver = new BindingLifecycleObserver();
    }

    public ViewBinding getValue(Fragment thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");

        // Between the destroy event and the posted clear, this still returns the old binding.
        ViewBinding current = this.binding;
        if (current != null) {
            return current;
        }

        // Requires the fragment's view to exist. The same observer can be added again here because
        // it removed itself on the previous destroy.
        LifecycleOwner viewLifecycleOwner = thisRef.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "thisRef.viewLifecycleOwner");
        viewLifecycleOwner.getLifecycle().addObserver(lifecycleObserver);

        ViewBinding viewBinding = viewBinder.invoke(thisRef);
        this.binding = viewBinding;
        return viewBinding;
    }

    public final class BindingLifecycleObserver implements DefaultLifecycleObserver {

        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onDestroy(LifecycleOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
            lifecycle.removeObserver(this);
            // 在主线程的下一次消息循环中清除binding
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    FragmentViewBindingProperty.this.binding = null;
                }
            });
        }
    }
}
