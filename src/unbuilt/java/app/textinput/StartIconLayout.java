/*
 * Builds the start-side strip of a TextInputLayout: a checkable start icon followed by a prefix
 * text view, both set up from the layout's styled attributes. The strip stays GONE unless the icon
 * or the prefix is visible. setStartIconDrawable shows or hides the icon. setStartIconVisible then
 * recomputes the prefix padding and calls updateVisibility, which sets the strip and prefix
 * visibility and calls textInputLayout.o().
 */
package app.textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.WeakHashMap;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import viewsupport.ViewSupport;
import viewsupport.MarginSupport;
import viewsupport.PropertyAnimation;
import tint.TintModes;
import textsupport.TextViewSupport;
import resourcesupport.ResourceSupport;

@SuppressLint("ViewConstructor")
public final class StartIconLayout extends LinearLayout {

    public final TextInputLayout textInputLayout;
    public final CheckableImageButton startIconView;
    public final AppCompatTextView prefixTextView;

    /**
     * Stays null when the attribute is empty. This field, not the text view's content, decides
     * whether the prefix shows.
     */
    public CharSequence prefixText;
    public ColorStateList startIconTintList;

    public View.OnLongClickListener startIconLongClickListener;
    /**
     * When true, the prefix is forced to GONE whatever its text.
     */
    public boolean hidden;

    /**
     * Starts at 0, so a positive size from attributes is always applied, while 0 leaves the
     * minimums untouched.
     */
    public int startIconMinSize;

    public ImageView.ScaleType startIconScaleType;
    public PorterDuff.Mode startIconTintMode;

    public StartIconLayout(TextInputLayout textInputLayout, TintTypedArray a) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // The strip starts GONE. updateVisibility reveals it once the icon or the prefix has
        // content.
        setVisibility(View.GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        // Uses FrameLayout params with START gravity and full height.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, Gravity.START));
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        IconUtils.setupIconButton(startIconView);

        prefixTextView = new AppCompatTextView(getContext(), null);
        // Set up the start icon view.

        if (ResourceSupport.isFontScaleLarge(getContext())) {
            MarginSupport.setMarginEnd((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams(), 0);
        }

        // startIconLongClickListener is still null here, so these steps leave the icon with no
        // click or long-click listener.
        View.OnLongClickListener longClickListener = startIconLongClickListener;
        startIconView.setOnClickListener(null);
        IconUtils.setIconClickListener(startIconView, longClickListener);

        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        IconUtils.setIconClickListener(startIconView, null);

        if (a.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            startIconTintList =
                    ResourceSupport.getColorStateList(
                            getContext(),
                            a,
                            R.styleable.TextInputLayout_startIconTint);
        }
        if (a.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            startIconTintMode =
                    TintModes.parseTintMode(
                            a.getInt(R.styleable.TextInputLayout_startIconTintMode, -1),
                            null);
        }
        // The content description and the checkable flag are read only when a drawable is given.
        // Checkable defaults to true.
        if (a.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(a.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            if (a.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                CharSequence contentDescription =
                        a.getText(R.styleable.TextInputLayout_startIconContentDescription);
                // A reference comparison skips a redundant setContentDescription call.
                if (startIconView.getContentDescription() != contentDescription) {
                    startIconView.setContentDescription(contentDescription);
                }
            }
            startIconView.setCheckable(a.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }

        // Falls back to the mtrl_min_touch_target_size dimension. A negative value throws
        // IllegalArgumentException.
        int startIconSize =
                a.getDimensionPixelSize(
                        R.styleable.TextInputLayout_startIconMinSize,
                        getResources().getDimensionPixelSize(
                                R.dimen.mtrl_min_touch_target_size));
        if (startIconSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (startIconSize != startIconMinSize) {
            startIconMinSize = startIconSize;
            startIconView.setMinimumWidth(startIconSize);
            startIconView.setMinimumHeight(startIconSize);
        }
        if (a.hasValue(R.styleable.TextInputLayout_startIconScaleType)) {
            startIconScaleType =
                    IconUtils.toScaleType(
                            a.getInt(R.styleable.TextInputLayout_startIconScaleType, -1));
            startIconView.setScaleType(startIconScaleType);
        }

        // Set up the prefix text view.
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        WeakHashMap<View, PropertyAnimation> animations = ViewSupport.animations;
        // Live region 1 is the polite mode, so accessibility services announce prefix changes.
        ViewSupport.AccessibilitySupport.setLiveRegion(prefixTextView, 1);
        TextViewSupport.setTextAppearance(prefixTextView,
                a.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (a.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            prefixTextView.setTextColor(
                    a.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        CharSequence prefix = a.getText(R.styleable.TextInputLayout_prefixText);
        // An empty prefix is stored as null, but the text view still receives the raw value.
        prefixText = !TextUtils.isEmpty(prefix) ? prefix : null;
        prefixTextView.setText(prefix);
        // Runs before addView, using the icon visibility that setStartIconDrawable may already
        // have set.
        updateVisibility();

        // The icon is added first, so it sits before the prefix at the start edge.
        addView(startIconView);
        addView(prefixTextView);
    }

    /**
     * A non-null drawable is tinted and shown. A null drawable hides the icon and clears its
     * listeners and content description.
     */
    public final void setStartIconDrawable(Drawable startIconDrawable) {
        startIconView.setImageDrawable(startIconDrawable);
        if (startIconDrawable != null) {
            IconUtils.applyIconTint(
                    textInputLayout,
                    this.startIconView,
                    startIconTintList,
                    startIconTintMode);
            setStartIconVisible(true);

            IconUtils.applyTintList(textInputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            View.OnLongClickListener longClickListener = startIconLongClickListener;
            startIconView.setOnClickListener(null);
            IconUtils.setIconClickListener(startIconView, longClickListener);

            startIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            IconUtils.setIconClickListener(startIconView, null);

            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }

    public final void setStartIconVisible(boolean visible) {
        // Acts only on a real change, which avoids repeated padding and visibility passes.
        if ((startIconView.getVisibility() == VISIBLE) != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        // Does nothing until d_4 is set.
        if (textInputLayout.d_4 == null) return;

        // With the icon visible, the prefix gets zero start padding. Otherwise it copies d_4's
        // start padding. Top and bottom follow d_4's compound padding, and the end uses a fixed
        // dimension.
        int paddingStart = startIconView.getVisibility() == VISIBLE
                ? 0
                : ViewSupport.PaddingSupport.getPaddingStart(textInputLayout.d_4);
        int paddingTop = textInputLayout.d_4.getCompoundPaddingTop();
        int paddingEnd = getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int paddingBottom = textInputLayout.d_4.getCompoundPaddingBottom();

        WeakHashMap<View, PropertyAnimation> views = ViewSupport.animations;
        ViewSupport.PaddingSupport.setPaddingRelative(prefixTextView, paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    public final void updateVisibility() {
        // Example: icon GONE, prefixText "$" and hidden false make the prefix and the strip
        // VISIBLE. With the icon GONE and prefixText null, both are GONE.
        int expectedPrefixVisibility = (prefixText == null || hidden) ? GONE : VISIBLE;
        setVisibility(startIconView.getVisibility() == VISIBLE || expectedPrefixVisibility == VISIBLE ? VISIBLE : GONE);
        prefixTextView.setVisibility(expectedPrefixVisibility);
        textInputLayout.o();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is recomputed on every measure so it follows later changes to d_4's paddings.
        updatePrefixPadding();
    }
}
