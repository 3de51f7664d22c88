/*
 * A password field that shows an eye icon as its right compound drawable only while it has focus
 * and holds text; tapping the icon's area switches between masked and plain input. init prepares
 * the icon, registers itself as focus and text listener and starts masked. onFocusChange and
 * onTextChanged share the focused flag to decide whether the icon shows, and onTouchEvent flips
 * passwordHidden, the input type and the icon image together.
 */
package com.pelnetro.linksyctc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.pelnetro.linksyctc.R;

/**
 * 输入密码输入框
 *
 */
public class EditTextPwd extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Eye image in use: the XML right drawable or the eye-off image after init, then replaced by
     * the eye-on or eye-off image at each toggle. It is attached to the view only while
     * setEyeIconVisible(true) is in effect.
     */
    private Drawable eyeDrawable;

    /**
     * Last focus state recorded by onFocusChange; onTextChanged reads it, so text changes in an
     * unfocused field never bring the icon back.
     */
    private boolean focused;
    /**
     * True while the text is masked; it starts true in init and flips once per icon tap, after the
     * input type has already been switched.
     */
    private boolean passwordHidden;

    /**
     * 这里构造方法也很重要，不加这个很多属性不能再XML里面定义
     *
     * @param context
     * @param attrs
     */
    public EditTextPwd(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextPwd(Context context) {
        this(context, null);
    }

    public EditTextPwd(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init();
    }

    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,
        eyeDrawable = getCompoundDrawables()[2];
        if (eyeDrawable == null) {
            eyeDrawable = getResources().getDrawable(R.mipmap.ic_pwd_eye_off);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size and draw nothing.
        eyeDrawable.setBounds(0, 0, eyeDrawable.getIntrinsicWidth(), eyeDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setEyeIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
        // Starts masked so that passwordHidden matches the password input type set next; the first
        // icon tap then reveals the text.
        passwordHidden = true;
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * 当ACTION_UP的时候，判断有没有对眼睛图标进行点击
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null == eyeDrawable) {
            return super.onTouchEvent(event);
        }
        // 假如是抬起动作产生了
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Icon hit test with 10 px slack: width 600 and total right padding 80 make x > 510 a
            // toggle, only while the icon shows. The event still reaches super.
            if (getCompoundDrawables()[2] != null && ((int) event.getX() > (getWidth() - getTotalPaddingRight()) - 10)) {
                // The branch reads the state before the flip below: hidden text becomes visible
                // with the eye-on image, visible text becomes masked with the eye-off image.
                if (passwordHidden) {
                    eyeDrawable = getResources().getDrawable(R.mipmap.ic_pwd_eye_on);
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    eyeDrawable = getResources().getDrawable(R.mipmap.ic_pwd_eye_off);
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // A freshly loaded drawable has no bounds yet, so it is sized again before being
                // attached.
                eyeDrawable.setBounds(0, 0, eyeDrawable.getIntrinsicWidth(), eyeDrawable.getIntrinsicHeight());
                setCompoundDrawables(
                        getCompoundDrawables()[0], getCompoundDrawables()[1],
                        eyeDrawable, getCompoundDrawables()[3]);
                passwordHidden = !passwordHidden;
                // Puts the cursor after the last character once the input type has been swapped.
                setSelection(getText().length());
            }

        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置右侧眼睛图标的显示与隐藏
     *
     * @param visible
     */
    private void setEyeIconVisible(boolean visible) {
        Drawable right;
        if (visible) {
            right = eyeDrawable;
        } else {
            right = null;
        }
        // Only the right slot changes; the left, top and bottom drawables are read back and kept.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     *
     * @param s
     * @param start
     * @param count
     * @param after
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Without focus nothing happens; with focus the icon appears as soon as the text is
        // non-empty, e.g. after the first typed character, and disappears when the field is
        // cleared.
        if (focused) {
            setEyeIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 当EditText焦点发生变化的时候，判断里面字符串长度设置眼睛图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored for onTextChanged. A view holds a single focus listener, so setting another one
        // elsewhere would stop these icon updates.
        this.focused = hasFocus;
        if (hasFocus) {
            setEyeIconVisible(getText().length() > 0);
        } else {
            // Losing focus hides the icon whatever the text holds.
            setEyeIconVisible(false);
        }
    }

}
