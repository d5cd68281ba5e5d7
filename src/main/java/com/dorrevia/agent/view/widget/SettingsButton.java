/*
 * A settings row built entirely in code inside this FrameLayout. It has an optional full-size
 * background image, then a RelativeLayout holding a left block (icon and title) and a right block
 * (description text plus an arrow or a check indicator). The constructor reads the styled
 * attributes into fields and then calls initViews, which builds the child views from those fields.
 * Later changes go through the setters, which update the stored field and the matching child view.
 * setBadgeCount picks the badge anchor from descText, so the description state affects where
 * badges appear.
 */
package com.dorrevia.agent.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.core.util.DensityUtils;
import com.dorrevia.core.util.Logger;

public class SettingsButton extends FrameLayout {

    private ImageView arrowView;

    /**
     * A pixel margin used both for the right-hand indicator and for the description text.
     */
    private int arrowMarginRight;

    private RelativeLayout contentLayout;

    /**
     * 0 means no background image. Any other value is drawn as an image stretched beneath the
     * content.
     */
    private int backgroundResId;

    private boolean boldDesc;

    private boolean boldTitle;

    private String descText;

    private int descColor = Color.parseColor("#999999");

    /**
     * Field initializers run after the FrameLayout constructor, so getContext is already usable
     * here. This converts 14 sp to pixels.
     */
    private int descSize = DensityUtils.sp2px(14, getContext());

    private TextView descView;

    private ImageView titleIconView;

    private int iconMarginLeft;

    private Drawable titleIconDrawable;

    private boolean checked;

    /**
     * Chooses the right-hand view: a blank selectable indicator when true, or the optional arrow
     * when false.
     */
    private boolean checkable;

    /**
     * Null whenever no badge is attached. setBadgeCount creates one on demand and drops it again
     * at count 0.
     */
    private q.rorbin.badgeview.Badge badgeView;

    /**
     * Held in pixels, like descSize. Both are converted from sp when the field is set, so
     * setTextSize must use COMPLEX_UNIT_PX.
     */
    private int titleSize = DensityUtils.sp2px(17, getContext());

    private String titleText;

    private int titleColor = Color.parseColor("#333333");

    private TextView titleView;

    /**
     * Consulted only when checkable is false. A checkable row always gets its indicator.
     */
    private boolean showArrow = true;

    public SettingsButton(Context context) {
        this(context, null);
    }

    public SettingsButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are set before the attribute loop so that the loop's fallback values for these
        // margins are the 10 sp defaults.
        iconMarginLeft = DensityUtils.sp2px(10, getContext());
        arrowMarginRight = DensityUtils.sp2px(10, getContext());
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SettingsButton, defStyleAttr, 0);
        // Only attributes present in XML are visited; absent ones keep the field defaults.
        int n = attributes.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = attributes.getIndex(i);
            switch (attr){
                case R.styleable.SettingsButton_sbArrowShown:
                    showArrow = attributes.getBoolean(attr, true);
                    break;

                case R.styleable.SettingsButton_sbBoldDesc:
                    boldDesc = attributes.getBoolean(attr, false);
                    break;

                case R.styleable.SettingsButton_sbDesc:
                    descText = attributes.getString(attr);
                    break;

                case R.styleable.SettingsButton_sbDescColor:
                    // The fallback applies only when the attribute is present but cannot be
                    // resolved. It takes titleColor as it stands at that moment in the loop.
                    descColor = attributes.getColor(attr, titleColor);
                    break;

                case R.styleable.SettingsButton_sbDescSize:
                    descSize = attributes.getDimensionPixelSize(attr, titleSize);
                    break;

                case R.styleable.SettingsButton_sbIconMarginLeft:
                    iconMarginLeft = attributes.getDimensionPixelSize(attr, iconMarginLeft);
                    break;

                case R.styleable.SettingsButton_sbIndicatorMarginRight:
                    arrowMarginRight = attributes.getDimensionPixelSize(attr, arrowMarginRight);
                    break;

                case R.styleable.SettingsButton_sbItemBackground:
                    backgroundResId = attributes.getResourceId(attr, 0);
                    break;

                case R.styleable.SettingsButton_sbItemCheckable:
                    checkable = attributes.getBoolean(attr, false);
                    break;

                case R.styleable.SettingsButton_sbTitle:
                    titleText = attributes.getString(attr);
                    break;

                case R.styleable.SettingsButton_sbTitleColor:
                    titleColor = attributes.getColor(attr, titleColor);
                    break;

                case R.styleable.SettingsButton_sbTitleSize:
                    titleSize = attributes.getDimensionPixelSize(attr, titleSize);
                    break;

                case R.styleable.SettingsButton_sbTitleStyleBold:
                    boldTitle = attributes.getBoolean(attr, false);
                    break;

                case R.styleable.SettingsButton_sbTitleTypeIcon:
                    titleIconDrawable = attributes.getDrawable(attr);
                    break;
            }
        }
        // Every value has been copied into fields by now, so the TypedArray can be released before
        // the views are built.
        attributes.recycle();
        initViews();
    }

    public String getDescText() {
        return descText;
    }

    public String getTitleText() {
        return titleText;
    }

    private void initLeftLayout() {
        LinearLayout leftLayout = new LinearLayout(getContext());
        // The id lets the right block be placed RIGHT_OF this block and aligned to its top.
        leftLayout.setId(R.id.settings_button_left);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        // One params object is shared by the icon and the title, so both get the iconMarginLeft
        // gap and vertical centring.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = iconMarginLeft;
        RelativeLayout.LayoutParams leftLayoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        leftLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        leftLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        titleIconView = new ImageView(getContext());
        // With no sbTitleTypeIcon the drawable is null and the icon view stays empty, though its
        // margin is still applied.
        titleIconView.setImageDrawable(titleIconDrawable);
        leftLayout.addView(titleIconView, params);

        titleView = new TextView(getContext());
        titleView.setText(titleText);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        titleView.setTypeface(null, boldTitle ? Typeface.BOLD : Typeface.NORMAL);
        leftLayout.addView(titleView, params);
        contentLayout.addView(leftLayout, leftLayoutParams);
    }

    private void initRightLayout() {
        //layout
        RelativeLayout layout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = arrowMarginRight;
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // rightView stays null only when the row is not checkable and showArrow is false. That
        // case changes how the description is placed below.
        View rightView = null;
        if (!checkable) {
            if (showArrow) {
                rightView = new ImageView(getContext());
                ((ImageView) rightView).setImageResource(R.mipmap.btn_arrow_right);
                rightView.setId(R.id.settings_button_arrow);
                layout.addView(rightView, params);
            }
        } else {
            // The checkable indicator gets no image here. Its look depends only on the selected
            // state that setChecked toggles, and arrowView is assigned only on this path.
            rightView = new ImageView(getContext());
            arrowView = (ImageView) rightView;
            rightView.setId(R.id.settings_button_arrow);
            layout.addView(rightView, params);
        }

        //desc
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.rightMargin = arrowMarginRight;
        descParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        // With a right-hand view, the description fills the space between the title and that view.
        // Without one, it aligns to the right edge.
        if (rightView != null) {
            descParams.addRule(RelativeLayout.LEFT_OF, rightView.getId());
            descParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        } else {
            descParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }

        descView = new TextView(getContext());
        descView.setTextColor(descColor);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
        descView.setTypeface(null, boldDesc ? Typeface.BOLD : Typeface.NORMAL);
        descView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        layout.addView(descView, descParams);
        // A null or empty description leaves the view with no text set, which is the state
        // setBadgeCount also relies on.
        if (!TextUtils.isEmpty(descText)) {
            descView.setText(descText);
        }

        RelativeLayout.LayoutParams layoutInRelativeParams =
                new RelativeLayout.LayoutParams
                        (RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutInRelativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutInRelativeParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The right block starts after the left block, shares its top edge and keeps a 10 dp gap
        // from it.
        layoutInRelativeParams.addRule(RelativeLayout.RIGHT_OF, R.id.settings_button_left);
        layoutInRelativeParams.addRule(RelativeLayout.ALIGN_TOP, R.id.settings_button_left);
        layoutInRelativeParams.leftMargin = DensityUtils.dp2px(10, getContext());
        contentLayout.addView(layout, layoutInRelativeParams);
    }

    private void initViews() {
        // The background is added first so that the content layout added later draws above it.
        if (backgroundResId != 0) {
            Logger.log("drawableBackground:%d,title:%s", backgroundResId, titleText);
            ImageView bgIv = new ImageView(getContext());
            bgIv.setImageResource(backgroundResId);
            addView(bgIv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        //content layout
        contentLayout = new RelativeLayout(getContext());
        // The order matters: contentLayout must exist before both calls, and initRightLayout reads
        // titleView, which initLeftLayout creates.
        initLeftLayout();
        initRightLayout();
        addView(contentLayout);
    }

    /**
     * With no descText the target is descView, whose text is cleared; otherwise it is this whole
     * button. Count 0 with an existing badgeView calls hide(true) and drops the reference, so the
     * next call builds a new one. Count 0 with none builds one.
     */
    public void setBadgeCount(int count) {
        // The test is for null, not emptiness, so an empty description still anchors the badge on
        // the whole button at its end edge.
        if (descText == null) {
            descView.setText("");
            if (badgeView == null) {
                badgeView = new q.rorbin.badgeview.QBadgeView(getContext()).bindTarget(descView).setBadgeNumber(count).setBadgeGravity(Gravity.START |
                        Gravity.CENTER_VERTICAL);
            } else {
                if (count == 0) {
                    badgeView.hide(true);
                    badgeView = null;
                } else {
                    badgeView.setBadgeNumber(count);
                }
            }
        } else {
            if (badgeView == null) {
                badgeView = new q.rorbin.badgeview.QBadgeView(getContext()).bindTarget(this).setBadgeNumber(count).setBadgeGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            } else {
                if (count == 0) {
                    badgeView.hide(true);
                    badgeView = null;
                } else {
                    badgeView.setBadgeNumber(count);
                }
            }
        }
    }

    public void setChecked(boolean b) {
        // Calls on a non-checkable row are ignored, which also avoids using arrowView while it is
        // still null.
        if (checkable) {
            checked = b;
            arrowView.setSelected(b);
        }
    }

    public void setDescText(String content) {
        // Setting null also switches setBadgeCount to anchoring on descView.
        descText = content;
        if (descView != null) {
            descView.setText(content);
        }
    }

    public void setTitleIcon(int iconResId) {
        titleIconView.setImageResource(iconResId);
    }

    public void setTitleIcon(String iconUrl) {
        // A null or empty URL keeps the current icon. Otherwise the image loads asynchronously and
        // replaces it when it arrives.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance().displayImage(iconUrl, titleIconView);
        }
    }

    public void setTitleText(String content) {
        titleText = content;
        if (titleView != null) {
            titleView.setText(content);
        }
    }
}
